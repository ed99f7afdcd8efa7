/*
 * Dagger module binding MainStorageImpl as MainStorage, one instance per MainScope component.
 */
package com.ralvovio.core.repo.local.main

import com.ralvovio.core.di.MainScope
import dagger.Binds
import dagger.Module

@Module
abstract class MainStorageModule {
    @Binds
    @MainScope
    internal
    abstract fun bindStorage(storage: MainStorageImpl): MainStorage

}

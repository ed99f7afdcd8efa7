/*
 * Dagger module binding PlugServiceImpl as PlugService, one instance per MainScope component.
 */
package com.ralvovio.core.repo.remote

import com.ralvovio.core.di.MainScope
import dagger.Binds
import dagger.Module

@Module
abstract class PlugServiceModule {
    @MainScope
    @Binds
    internal abstract fun bindPlugService(service: PlugServiceImpl): PlugService
}

/*
 * Dagger module binding UrlStorageImpl as UrlStorage, one instance per WebViewScope component.
 */
package com.ralvovio.core.repo.local.url

import com.ralvovio.core.di.WebViewScope
import dagger.Binds
import dagger.Module

@Module
abstract class UrlStorageModule {
    @WebViewScope
    @Binds
    internal
    abstract fun bindWebStorage(storage: UrlStorageImpl): UrlStorage
}

/*
 * Singleton Dagger component built through its Factory with the app Context bound as an instance;
 * it exposes that Context and includes the UrlStorageModule bindings.
 */
package com.ralvovio.core.di

import android.content.Context
import com.ralvovio.core.repo.local.url.UrlStorageModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [UrlStorageModule::class]
)
interface CoreComponent {

    @Component.Factory
    interface Factory {

        fun create(@BindsInstance context: Context): CoreComponent
    }

    fun context(): Context
}

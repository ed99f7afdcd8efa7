/*
 * Dagger component that injects WebViewFragment within WebViewScope, drawing on CoreComponent's
 * bindings, the view-model map and UrlStorageModule; its factory needs a CoreComponent instance,
 * which the fragment takes from App.
 */
package com.ralvovio.webview.di

import com.ralvovio.core.di.CoreComponent
import com.ralvovio.core.di.WebViewScope
import com.ralvovio.core.repo.local.url.UrlStorageModule
import com.ralvovio.webview.ui.WebViewFragment
import com.ralvovio.webview.ui.WebViewViewModelModule
import dagger.Component

@WebViewScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [WebViewViewModelModule::class, UrlStorageModule::class]
)
interface WebComponent {

    fun inject(fragment: WebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent
        ): WebComponent
    }

}

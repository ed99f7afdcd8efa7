/*
 * Adds WebViewViewModel to Dagger's multibound ViewModel map, keyed by its class through
 * ViewModelKey, and brings ViewModelFactoryModule into any component that installs this module.
 */
package com.ralvovio.webview.ui

import androidx.lifecycle.ViewModel
import com.ralvovio.core.di.ViewModelFactoryModule
import com.ralvovio.core.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [ViewModelFactoryModule::class])
abstract class WebViewViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    internal abstract fun bindViewModel(viewModel: WebViewViewModel): ViewModel
}

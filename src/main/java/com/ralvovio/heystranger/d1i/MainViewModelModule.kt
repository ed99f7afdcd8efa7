/*
 * Registers MainViewModel in the ViewModel multibinding map, keyed by its class, alongside the
 * bindings from ViewModelFactoryModule.
 */
package com.ralvovio.heystranger.d1i

import androidx.lifecycle.ViewModel
import com.ralvovio.core.di.MainScope
import com.ralvovio.core.di.ViewModelFactoryModule
import com.ralvovio.core.di.ViewModelKey
import com.ralvovio.heystranger.u1i.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [ViewModelFactoryModule::class])
abstract class MainViewModelModule {

    /**
     * Scoped to MainScope, so each component shares one MainViewModel instance.
     */
    @MainScope
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    internal abstract fun viewModel(viewModel: MainViewModel): ViewModel

}

/*
 * Dagger component under MainScope that combines four modules with dependencies exposed by
 * CoreComponent.
 */
package com.ralvovio.heystranger.d1i

import com.ralvovio.core.di.CoreComponent
import com.ralvovio.core.di.MainScope
import com.ralvovio.core.repo.local.main.MainStorageModule
import com.ralvovio.core.repo.local.trackinglink.TrackingLinkProcessorModule
import com.ralvovio.core.repo.remote.PlugServiceModule
import com.ralvovio.heystranger.u1i.IdleFragment
import dagger.Component

@MainScope
@Component(
    modules = [MainViewModelModule::class, MainStorageModule::class,
        TrackingLinkProcessorModule::class, PlugServiceModule::class],
    dependencies = [CoreComponent::class]
)
interface MainComponent {

    /**
     * Fills IdleFragment's injected members; call this before the fragment reads them.
     */
    fun inject(fragment: IdleFragment)

    @Component.Factory
    interface Factory {
        // The given CoreComponent supplies what the modules do not provide.
        fun create(coreComponent: CoreComponent): MainComponent
    }

}

/*
 * Dagger module binding TrackingLinkProcessorImpl as TrackingLinkProcessor, one instance per
 * MainScope component.
 */
package com.ralvovio.core.repo.local.trackinglink

import com.ralvovio.core.di.MainScope
import dagger.Binds
import dagger.Module

@Module
abstract class TrackingLinkProcessorModule {
    @MainScope
    @Binds
    internal
    abstract fun bindProcessor(processor: TrackingLinkProcessorImpl): TrackingLinkProcessor
}

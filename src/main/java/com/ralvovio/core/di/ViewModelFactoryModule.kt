/*
 * Binds ViewModelFactory as the singleton ViewModelProvider.Factory, so injecting the interface
 * type yields the map-backed factory.
 */
package com.ralvovio.core.di

import androidx.lifecycle.ViewModelProvider
import com.ralvovio.core.ViewModelFactory
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class ViewModelFactoryModule {

    @Singleton
    @Binds
    internal abstract fun factory(factory: ViewModelFactory): ViewModelProvider.Factory
}

/*
 * Creates ViewModels by looking up the requested class in a Dagger-injected map of providers and
 * returning what that provider yields.
 */
package com.ralvovio.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup is by exact class, so a subclass not registered under its own key throws
        // IllegalArgumentException.
        val factory = viewModels[modelClass] ?: throw IllegalArgumentException("model calss $modelClass is not found")
        return factory.get() as T
    }
}

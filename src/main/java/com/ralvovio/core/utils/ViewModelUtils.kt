/*
 * Fetches view models through the viewModelFactory of each base class. Repeated calls with the
 * same owner and type return the instance held in that owner's store.
 */
package com.ralvovio.core.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralvovio.core.BaseActivity
import com.ralvovio.core.BaseFragment

inline fun <reified T : ViewModel> BaseActivity.getViewModel(): T {
    return ViewModelProvider(this, viewModelFactory).get(T::class.java)
}

inline fun <reified T : ViewModel> BaseFragment.getViewModel(): T {
    return ViewModelProvider(this, viewModelFactory).get(T::class.java)
}

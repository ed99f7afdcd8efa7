/*
 * Fragment base that makes subclasses declare a ViewModelFactory and a ViewModel, with an optional
 * layout resource passed to Fragment's constructor.
 */
package com.ralvovio.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

abstract class BaseFragment: Fragment {

    abstract val viewModelFactory: ViewModelFactory
    protected abstract val viewModel: ViewModel

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    constructor() : super()
}

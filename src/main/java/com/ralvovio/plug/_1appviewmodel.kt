package com.ralvovio.plug

import android.content.res.Resources

import androidx.lifecycle.ViewModel

class _1appviewmodel : ViewModel() {
    /**
     * Set by _1appfragment in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resources: Resources
}

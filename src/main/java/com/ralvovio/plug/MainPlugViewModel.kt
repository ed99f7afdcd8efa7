package com.ralvovio.plug

import android.content.res.Resources

import androidx.lifecycle.ViewModel

/**
 * Kept across configuration changes, so resources must be reassigned whenever the fragment
 * attaches again.
 */
class MainPlugViewModel : ViewModel() {
    /**
     * Set by MainPlugFragment in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resources: Resources
}

package com.ralvovio.plug.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvovio.plug.R

/**
 * View binding of fragment_sign_in, written by hand as no binding compiler runs in this build.
 */
class FragmentSignInBinding private constructor(val root: View) {
    companion object {
        /**
         * Only root is exposed. When attach is true and container is null, the view stays
         * unattached.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentSignInBinding(
            inflater.inflate(R.layout.fragment_sign_in, container, false).also { if (attach) container?.addView(it) }
        )
    }
}

package com.ralvovio.plug.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.ralvovio.plug.R

/**
 * View binding of fragment_sign_up3, written by hand as no binding compiler runs in this build.
 */
class FragmentSignUp3Binding private constructor(val root: View) {
    /**
     * With !!, fragment_sign_up3 must contain birthday_back, or building the binding fails.
     */
    val birthdayBack: MaterialButton = root.findViewById(R.id.birthday_back)!!

    companion object {
        /**
         * Inflated unattached, then added to container only when attach is true and container is
         * not null.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentSignUp3Binding(
            inflater.inflate(R.layout.fragment_sign_up3, container, false).also { if (attach) container?.addView(it) }
        )
    }
}

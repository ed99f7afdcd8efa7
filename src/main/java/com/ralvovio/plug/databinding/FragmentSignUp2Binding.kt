package com.ralvovio.plug.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.ralvovio.plug.R

/**
 * View binding of fragment_sign_up2, written by hand as no binding compiler runs in this build.
 */
class FragmentSignUp2Binding private constructor(val root: View) {
    /**
     * All ids are looked up once, when the binding is built, and !! fails at that point if one is
     * missing.
     */
    val materialButton3: MaterialButton = root.findViewById(R.id.material_button3)!!
    val materialButton4: MaterialButton = root.findViewById(R.id.material_button4)!!

    companion object {
        /**
         * Inflated unattached, then added to container only when attach is true and container is
         * not null.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentSignUp2Binding(
            inflater.inflate(R.layout.fragment_sign_up2, container, false).also { if (attach) container?.addView(it) }
        )
    }
}

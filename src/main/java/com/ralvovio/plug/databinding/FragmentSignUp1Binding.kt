/*
 * Inflates fragment_sign_up1 and looks up its three text input layouts, their three edit fields
 * and the next button once, when the binding is built, so callers read them as plain properties.
 * Each lookup is forced with !!, so a layout missing any of these ids throws NullPointerException
 * during inflate rather than later.
 */
package com.ralvovio.plug.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralvovio.plug.R

/**
 * View binding of fragment_sign_up1, written by hand as no binding compiler runs in this build.
 */
class FragmentSignUp1Binding private constructor(val root: View) {
    val registerEmail: TextInputLayout = root.findViewById(R.id.register_email)!!
    val registerPassword: TextInputLayout = root.findViewById(R.id.register_password)!!
    val registerPasswordAgain: TextInputLayout = root.findViewById(R.id.register_password_again)!!
    val registerEmailEdit: TextInputEditText = root.findViewById(R.id.register_email_edit)!!
    val registerPasswordEdit: TextInputEditText = root.findViewById(R.id.register_password_edit)!!
    val registerPasswordAgainEdit: TextInputEditText = root.findViewById(R.id.register_password_again_edit)!!
    val registerNext1: MaterialButton = root.findViewById(R.id.register_next1)!!

    companion object {
        /**
         * Always inflates detached, with attachToRoot false, and adds the view to container only
         * when attach is true and container is not null, so the properties are found on the
         * returned root either way.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentSignUp1Binding(
            inflater.inflate(R.layout.fragment_sign_up1, container, false).also { if (attach) container?.addView(it) }
        )
    }
}

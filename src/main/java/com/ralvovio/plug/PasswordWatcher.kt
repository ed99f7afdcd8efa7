package com.ralvovio.plug

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * After each change, shows short_password on the layout while the text has fewer than
 * MIN_LENGTH characters, and clears the error once it has enough.
 */
class PasswordWatcher(
    private val textInputLayout: TextInputLayout,
    private val context: Context
) : TextWatcher {
    companion object {
        /**
         * Counted in characters: "short" (5) fails, and "secret1" (7) passes.
         */
        const val MIN_LENGTH = 6
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable counts as length 0 and so shows short_password.
     */
    override fun afterTextChanged(s: Editable?) {
        textInputLayout.error =
            if ((s?.length ?: 0) < MIN_LENGTH) context.getString(R.string.short_password)
            else null
    }
}

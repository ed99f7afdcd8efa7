package com.ralvovio.plug

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout

/**
 * After each change, shows invalid_email on the layout while the text is not an email address,
 * and clears the error once it is.
 */
class EmailWatcher(
    private val textInputLayout: TextInputLayout,
    private val context: Context
) : TextWatcher {

    /**
     * Only afterTextChanged acts. The other two callbacks do nothing, so the text is checked once
     * per edit.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable is checked as the empty string. That never matches EMAIL_ADDRESS, so the
     * error is shown.
     */
    override fun afterTextChanged(s: Editable?) {
        textInputLayout.error =
            if (Patterns.EMAIL_ADDRESS.matcher(s ?: "").matches()) null
            else context.getString(R.string.invalid_email)
    }
}

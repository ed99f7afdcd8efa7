/*
 * Copies a string into a new mutable Editable from the default factory.
 */
package com.ralvovio.core.utils

import android.text.Editable

fun String.toEditable(): Editable {
    return Editable.Factory().newEditable(this)
}

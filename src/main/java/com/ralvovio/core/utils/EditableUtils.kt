/*
 * True only for a non-null Editable holding at least one character.
 */
package com.ralvovio.core.utils

import android.text.Editable

fun Editable?.isNotNullOrEmpty() = !isNullOrEmpty()

/*
 * Builds a Uri by running the given configuration block on a fresh Uri.Builder.
 */
package com.ralvovio.core.utils

import android.net.Uri

fun makeUri(block: Uri.Builder.() -> Unit): Uri {
    return Uri.Builder().apply(block).build()
}

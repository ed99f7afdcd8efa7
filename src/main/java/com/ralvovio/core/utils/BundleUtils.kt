/*
 * Wraps a string in a Bundle with one entry under the given key.
 */
package com.ralvovio.core.utils

import android.os.Bundle
import androidx.core.os.bundleOf

fun String.makeBundle(key: String): Bundle {
    return bundleOf(key to this)
}

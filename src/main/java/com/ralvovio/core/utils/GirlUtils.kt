/*
 * Resolves the drawable id named "plug" plus this number, so 3 gives plug3.
 */
package com.ralvovio.core.utils

import android.content.Context

fun Int.getGirlId(context: Context) =
    context.resources.getIdentifier("plug$this", "drawable", context.packageName)

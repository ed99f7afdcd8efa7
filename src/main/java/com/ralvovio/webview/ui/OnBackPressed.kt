/*
 * Back-press hook; WebViewFragment returns true after stepping back through its page history.
 */
package com.ralvovio.webview.ui

interface OnBackPressed {
    fun onBackPressed(): Boolean
}

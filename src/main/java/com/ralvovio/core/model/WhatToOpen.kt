/*
 * Closed set of open targets whose toString gives the stored text, and parse maps that text back:
 * "done" to WebView and "fail" to Plug.
 */
package com.ralvovio.core.model

sealed class WhatToOpen {

    object Unknown : WhatToOpen() {
        override fun toString(): String {
            return ""
        }
    }

    object Plug : WhatToOpen() {
        override fun toString(): String {
            return "fail"
        }
    }

    object WebView : WhatToOpen() {
        override fun toString(): String {
            return "done"
        }
    }

    companion object {
        /**
         * Null yields Unknown, and any string other than the two known ones throws
         * RuntimeException.
         */
        fun parse(target: String?): WhatToOpen =
            when(target) {
                null -> Unknown
                "done" -> WebView
                "fail" -> Plug
                else -> throw RuntimeException("Something wrong parsed!")
            }
    }
}

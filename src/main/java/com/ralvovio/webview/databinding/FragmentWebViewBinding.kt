package com.ralvovio.webview.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import com.ralvovio.heystranger.R

/**
 * View binding of fragment_web_view, written by hand as no binding compiler runs in this build.
 */
class FragmentWebViewBinding private constructor(val root: View) {
    /**
     * Ids come from com.ralvovio.heystranger.R, not from the plug package's R.
     */
    val webView: WebView = root.findViewById(R.id.web_view)!!
    val webViewProgressBar: ProgressBar = root.findViewById(R.id.web_view_progress_bar)!!

    companion object {
        /**
         * Inflated unattached, then added to container only when attach is true and container is
         * not null.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentWebViewBinding(
            inflater.inflate(R.layout.fragment_web_view, container, false).also { if (attach) container?.addView(it) }
        )
    }
}

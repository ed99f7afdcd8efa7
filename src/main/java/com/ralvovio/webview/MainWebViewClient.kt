package com.ralvovio.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralvovio.core.repo.local.url.UrlStorage

/**
 * domains is a comma-separated host list. Entries are trimmed and leading dots dropped, so "
 * .example.com" and "example.com" are treated the same.
 */
class MainWebViewClient(private val domains: String, private val urlRepo: UrlStorage) : WebViewClient() {

    /**
     * This String overload stores the URL before routing. The request overload stores it only
     * inside manageUri.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { urlRepo.setUrl(it) }
        return manageUri(Uri.parse(url), view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return manageUri(request?.url, view)
    }

    private fun manageUri(uri: Uri?, view: WebView?): Boolean {

        // Once on a listed domain, only listed hosts load in the WebView. Any other URL is handed
        // to an external app, if one handles it, and returning true cancels the WebView load.
        if (urlRepo.isOnDomain()) {
            uri?.let {
                if (isListedHost(it)) {
                    Log.d("logTAG", "manageUri: isOnDomain:true, true")
                    urlRepo.setUrl(it.toString())
                    return false // webview
                }
            }
            Log.d("logTAG", "manageUri: isOnDomain:true, false")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                view?.context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app handles this link; the load stays cancelled.
            }
            return true
        } else {
            Log.d("logTAG", "manageUri: isOnDomain:false, ${uri?.authority?.drop(4)}")

            uri?.let {
                if (isListedHost(it)) {
                    Log.d("logTAG", "manageUri: isOnDomain:false true")
                    urlRepo.setOnDomain()
                }
            }
            Log.d("logTAG", "manageUri: isOnDomain:false everytime")
            urlRepo.setUrl(uri.toString())
            return false
        }
    }

    /**
     * Matches the exact host or any subdomain, ignoring case. "example.com" matches
     * "m.example.com" but not "badexample.com".
     */
    private fun isListedHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return domains.split(",").any { raw ->
            val domain = raw.trim().trimStart('.')
            domain.isNotEmpty() &&
                (host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true))
        }
    }
}

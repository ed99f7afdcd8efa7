/*
 * Passes the NetworkService response to the fragment and exposes urlStorage, which back navigation
 * and MainWebViewClient both use.
 */
package com.ralvovio.webview.ui

import androidx.lifecycle.ViewModel
import com.ralvovio.core.repo.local.url.UrlStorage
import com.ralvovio.webview.repo.remote.NetworkService
import javax.inject.Inject

class WebViewViewModel @Inject constructor(private val service: NetworkService, val urlStorage: UrlStorage) :
    ViewModel() {

    suspend fun getResponse(): String = service.getResponse()

}

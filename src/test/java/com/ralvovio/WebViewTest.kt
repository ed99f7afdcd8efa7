/*
 * Checks the web view screen that a done answer from /check opens: the clients and settings it
 * installs, loading without a domain list, which links stay in the view, back through history, and
 * the file chooser. MainWebViewClient keeps every link in the view until one reaches a listed
 * domain and sets UrlStorageImpl's on-domain flag; after that, links off the list go out as
 * ACTION_VIEW and the stored URL stays on the last kept one. The Backend rule serves /domains as
 * example.com unless a test changes it.
 */
package com.ralvovio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.ralvovio.Host.loadedUrl
import com.ralvovio.Host.webView
import com.ralvovio.core.App
import com.ralvovio.core.repo.local.url.UrlStorageImpl
import com.ralvovio.heystranger.R
import com.ralvovio.webview.MainWebViewClient
import com.ralvovio.webview.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    @get:Rule
    val backend = Backend()
    /**
     * A separate instance over the same application, which reads back the URL and on-domain flag
     * the client stored.
     */
    private val storage = UrlStorageImpl(RuntimeEnvironment.getApplication())

    /**
     * A main-frame GET request, for calling the request overload of shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun openingInstallsClientsAndLoads() {
        val activity = Host.launch().get()
        val webView = activity.webView()
        assertTrue(shadowOf(webView).webViewClient is MainWebViewClient)
        assertTrue(shadowOf(webView).webChromeClient is WebViewFragment.MainWebChromeClient)
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
        // Launch settles only after the web view has loaded a URL, and by then the progress bar is
        // GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.web_view_progress_bar)!!.visibility)
        assertTrue("/domains" in backend.paths)
    }

    @Test
    fun openingWithoutDomainListStillLoads() {
        // With domains null the server hangs up on /domains, yet the client is installed and the
        // tracking link still loads.
        backend.domains = null
        val activity = Host.launch().get()
        assertTrue(shadowOf(activity.webView()).webViewClient is MainWebViewClient)
        assertEquals("http://localhost/track?aid=${(activity.application as App).appsId}", activity.loadedUrl())
    }

    @Test
    fun linksStayOnListedDomainsOnceThere() {
        val activity = Host.launch().get()
        val webView = activity.webView()
        val client = shadowOf(webView).webViewClient
        // Before any listed domain is reached, even file: and other.test links stay in the view,
        // the last one is stored, and the on-domain flag stays unset.
        assertFalse(client.shouldOverrideUrlLoading(webView, "file:///x"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://other.test/a"))
        assertEquals("http://other.test/a", storage.getUrl())
        assertFalse(storage.isOnDomain())
        // m.example.com is a subdomain of example.com, so reaching it sets the on-domain flag.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://m.example.com/b")))
        assertTrue(storage.isOnDomain())
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://example.com/c")))
        assertEquals("http://example.com/c", storage.getUrl())
        // Once on a domain, an unlisted link returns true, leaves the stored URL unchanged and is
        // started as an ACTION_VIEW intent with that URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://other.test/d")))
        assertEquals("http://example.com/c", storage.getUrl())
        val outside = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("http://other.test/d", outside.dataString)
        // checkActivities(true) makes a start with no matching activity fail; the call still
        // returns true without throwing.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("nohandler:x")))
    }

    @Test
    fun hostListMatchesHostAndSubdomains() {
        // The flag is set first, so each URL off the list returns true and stays is false.
        storage.setOnDomain()
        fun stays(domains: String, url: String) = !MainWebViewClient(domains, storage).shouldOverrideUrlLoading(null as WebView?, url)
        // Hosts match case-insensitively, either exactly or as subdomains, but badexample.com is
        // not a match; entries are split on commas and trimmed, a leading dot is accepted, and a
        // list of only blanks matches nothing.
        assertTrue(stays("example.com", "http://example.com/"))
        assertTrue(stays("example.com", "https://M.Example.COM/x"))
        assertFalse(stays("example.com", "http://badexample.com/"))
        assertTrue(stays(" a.org , .example.com", "http://www.example.com/"))
        assertFalse(stays(" , ,", "http://example.com/"))
    }

    @Test
    fun backGoesThroughHistoryThenLeaves() {
        val activity = Host.launch().get()
        val webView = activity.webView()
        // With two history entries back calls goBack once, and the stored URL becomes the previous
        // entry, example.com/1.
        shadowOf(webView).pushEntryToHistory("http://example.com/1")
        shadowOf(webView).pushEntryToHistory("http://example.com/2")
        activity.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals("http://example.com/1", storage.getUrl())
        // Once there is no history, back finishes the activity.
        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileChooserAnswersThePage() {
        // The controller is kept so the activity can be paused and resumed later.
        val controller = Host.launch()
        val activity = controller.get()
        val webView = activity.webView()
        val chrome = shadowOf(webView).webChromeClient
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        val answers = mutableListOf<List<Uri>?>()
        // Records each answer, keeping a null array as null.
        val callback = ValueCallback<Array<Uri>> { answers += it?.toList() }
        val picked = Uri.parse("content://files/1")

        // onShowFileChooser returns true and starts an ACTION_CHOOSER for a result; an OK result
        // with data hands the page a one-item list holding that Uri.
        assertTrue(chrome.onShowFileChooser(webView, callback, params))
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf<List<Uri>?>(listOf(picked)), answers)

        chrome.onShowFileChooser(webView, callback, params)
        // A cancelled result answers the callback with null.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(2, answers.size)
        assertNull(answers[1])

        // With the chooser still open, pausing and resuming the activity answers the callback with
        // null.
        chrome.onShowFileChooser(webView, callback, params)
        controller.pause().resume()
        assertEquals(3, answers.size)
        assertNull(answers[2])
    }
}

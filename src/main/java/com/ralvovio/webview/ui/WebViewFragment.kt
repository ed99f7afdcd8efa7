/*
 * Shows a URL from the fragment arguments in a WebView, installing the clients only after a
 * network response has been fetched through the view model. onAttach builds the Dagger component
 * and gets the view model, then onCreateView starts a view-lifecycle coroutine that sets up the
 * WebView before loading the page. File picks from the page are kept in callback, answered by
 * onActivityResult and cleared by onResume if still open. Back presses save the target history URL
 * in urlStorage before going back.
 */
package com.ralvovio.webview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ralvovio.core.App
import com.ralvovio.core.BaseFragment
import com.ralvovio.core.ViewModelFactory
import com.ralvovio.core.model.NavControllerBundleKeys
import com.ralvovio.webview.MainWebViewClient
import com.ralvovio.webview.databinding.FragmentWebViewBinding
import com.ralvovio.webview.di.DaggerWebComponent
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewFragment : BaseFragment(), OnBackPressed {

    companion object {
        const val LOG_TAG = "logTAG"
        const val REQUEST_CODE = 1234
    }


    @Inject
    override lateinit var viewModelFactory: ViewModelFactory

    override lateinit var viewModel: WebViewViewModel

    private lateinit var binding: FragmentWebViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val daggerComponent =
            (requireActivity().application as App).coreComponent
        DaggerWebComponent.factory()
            .create(daggerComponent)
            .inject(this)

        // The provider is scoped to this fragment, so the same WebViewViewModel instance is
        // returned across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[WebViewViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(
            inflater,
            container,
            false
        )
        // requireArguments throws when the fragment has no arguments, and the !! throws when
        // URL_KEY is missing.
        val url: String =
            requireArguments().getString(NavControllerBundleKeys.URL_KEY)!!
        binding.run {
            // setUpWebView suspends on the network fetch, so loadUrl runs only once both clients
            // are set; the progress bar is hidden when the load starts, not when the page
            // finishes, and the job is cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                setUpWebView(webView)
                webView.loadUrl(url)
                webViewProgressBar.visibility = View.GONE
            }
        }
        return binding.root
    }

    // Pending callback of the page's file chooser, answered from onActivityResult or onResume
    @Volatile
    private var callback: ValueCallback<Array<Uri>>? = null
    /**
     * An empty or cancelled result answers the stored callback with null and drops it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            // A missing intent or any result other than RESULT_OK counts as a cancelled pick.
            val result: Uri? =
                if (data != null && resultCode == Activity.RESULT_OK) data.data else null

            if (result == null) {
                callback?.onReceiveValue(null)
                callback = null
            } else {
                callback?.onReceiveValue(arrayOf(result))
                callback = null
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult runs before onResume when returning from the picker, so only a callback
        // that is still unanswered reaches here and gets null.
        callback?.let {
            it.onReceiveValue(null)
            callback = null
        }
    }


    override fun onBackPressed(): Boolean = if (binding.webView.canGoBack()) {
        Log.d(LOG_TAG, "onBackPressed: pressed")
        val history = binding.webView.copyBackForwardList()


        // Remember the page we are going back to
        if (history.currentIndex > 0) {
            // goBack lands on the entry just before the current one; for example, at index 2 the
            // URL of item 1 is stored.
            val historyUrl: String = history.getItemAtIndex(history.currentIndex - 1).url
            viewModel.urlStorage.setUrl(historyUrl)
        }

        binding.webView.goBack()
        true
    } else {
        // Returning false leaves the back press for the caller to handle.
        Log.d(LOG_TAG, "onBackPressed: not pressed")
        false
    }

    /**
     * An inner class, so it can store the fragment's callback and start the picker from the
     * fragment.
     */
    inner class MainWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            val intent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The !! throws if WebView passes null params; the fallback below asks for any
                    // openable content.
                    fileChooserParams!!.createIntent()
                } else {
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "*/*"
                    }
                }

            // A newer file-chooser request replaces any callback still pending.
            callback = filePathCallback
            Log.d(LOG_TAG, "onActivityResult: mark1")
            startActivityForResult(Intent.createChooser(intent, ""), REQUEST_CODE)
            // Returning true tells WebView that the result will come later through
            // filePathCallback.
            return true
        }

    }


    /**
     * The network response is fetched first because MainWebViewClient is constructed with it. When
     * it can't be fetched, no domain is listed and every page stays in the WebView.
     */
    suspend fun setUpWebView(view: WebView) {
        // Only an IOException is turned into the empty response; any other exception leaves this
        // method.
        val httpsResponse = try { viewModel.getResponse() } catch (e: IOException) { "" }
        Log.d(LOG_TAG, "setUpWebView: $httpsResponse")
        view.webChromeClient = MainWebChromeClient()
        view.webViewClient = MainWebViewClient(httpsResponse, viewModel.urlStorage)
        setUpCookies(view)
        setUpSettings(view)
    }


    /**
     * JavaScript, DOM storage, database storage and script-opened windows are all switched on for
     * this WebView.
     */
    private fun setUpSettings(view: WebView) {
        with(view.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            databaseEnabled = true
        }
    }

    private fun setUpCookies(view: WebView) {
        val cookieManager = CookieManager.getInstance()

        // From API 21 third-party cookies are allowed for this WebView; older versions just turn
        // cookie acceptance on globally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(view, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }
    }


}

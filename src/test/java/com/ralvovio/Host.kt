package com.ralvovio

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralvovio.heystranger.u1i.IdleFragment
import com.ralvovio.heystranger.u1i.MainActivity
import com.ralvovio.plug.SomeActivity
import com.ralvovio.webview.ui.WebViewFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part, for the launcher and the tests: a device without Google Play services,
 * activities built as a launcher tap builds them, and the main looper run until the route settles.
 */
object Host {
    private const val AD_ID_SERVICE = "com.google.android.gms.ads.identifier.service.START"

    /** A device without Google Play services refuses the advertising-id service. */
    fun device() = RuntimeEnvironment.getApplication().also { shadowOf(it).declareActionUnbindable(AD_ID_SERVICE) }

    /**
     * Built like a launcher tap: ACTION_MAIN with the LAUNCHER category, and data holds a deep
     * link if one is given.
     */
    fun launch(data: Uri? = null): ActivityController<MainActivity> = watched {
        val app = device()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name).setData(data)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Waits until routed is true, or until the timeout.
        settle { routed(activity) }
        controller
    }

    /** SomeActivity as IdleFragment starts it, or as the intent MainActivity sent asks for it. */
    fun plug(intent: Intent? = null): SomeActivity =
        Robolectric.buildActivity(SomeActivity::class.java, intent).setup().get().also { settle { true } }

    /**
     * Idles the main looper, then sleeps 20 ms, until done or the timeout. The default 10_000 ms
     * allows at most about 500 rounds. A timeout returns normally, so callers assert afterwards.
     */
    fun settle(timeoutMillis: Long = 10_000, done: () -> Boolean) = watched {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A main-thread crash fails the wait at once rather than after the timeout.
            crash?.let { throw it }
            if (done() || System.currentTimeMillis() > end) break
            Thread.sleep(20)
        }
    }

    /** Runs block; a crash on the main thread meanwhile (a coroutine's uncaught error) is thrown. */
    private var crash: Throwable? = null

    /**
     * Nested calls (launch runs settle) put back the outer handler on exit. The finally clause
     * restores the handler and clears crash even when block throws.
     */
    private fun <T> watched(block: () -> T): T {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // A crash recorded while block ran is thrown even if block returned normally.
            return block().also { crash?.let { throw it } }
        } finally {
            thread.uncaughtExceptionHandler = handler
            crash = null
        }
    }

    /** The fragment on top of the activity's nav host. */
    fun FragmentActivity.screen(): Fragment? =
        supportFragmentManager.fragments.single().childFragmentManager.primaryNavigationFragment

    /** The web view of the WebViewFragment on top, and the URL it last loaded. */
    fun FragmentActivity.webView(): WebView =
        (screen() as WebViewFragment).requireView().findViewById(com.ralvovio.heystranger.R.id.web_view)!!

    fun FragmentActivity.loadedUrl(): String? = shadowOf(webView()).lastLoadedUrl

    /**
     * null and IdleFragment mean routing is still under way. A WebViewFragment counts only once it
     * has loaded a URL. A finishing activity always counts.
     */
    private fun routed(activity: MainActivity) = activity.isFinishing || when (activity.screen()) {
        is IdleFragment, null -> false
        is WebViewFragment -> activity.loadedUrl() != null
        else -> true
    }

    /** What the screen is, as the launcher prints it. */
    fun describe(activity: MainActivity): String {
        if (activity.isFinishing) {
            // A finished MainActivity that started nothing is reported as finished. Otherwise the
            // started activity is built from that intent and its screen is named.
            val next = shadowOf(activity).nextStartedActivity ?: return "MainActivity finished"
            return "${next.component?.shortClassName}: ${plug(next).screen()?.javaClass?.simpleName}"
        }
        return when (val screen = activity.screen()) {
            is WebViewFragment -> "WebViewFragment: ${activity.loadedUrl()}"
            else -> "${screen?.javaClass?.simpleName}"
        }
    }
}

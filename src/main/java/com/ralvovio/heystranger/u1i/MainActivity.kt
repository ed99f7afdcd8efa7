package com.ralvovio.heystranger.u1i

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ralvovio.heystranger.R
import com.ralvovio.webview.ui.OnBackPressed
import com.ralvovio.webview.ui.WebViewFragment

class MainActivity : AppCompatActivity(R.layout.activity_main) {


    /**
     * A WebViewFragment inside the nav host gets the first chance to consume Back. Only the first
     * such fragment is asked.
     */
    override fun onBackPressed() {
        this.supportFragmentManager
            .findFragmentById(R.id.fragment_container)
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull { it is WebViewFragment }
            .also { Log.d("logTAG", "onBackPressed: $it") }.let { fragment ->

                val webBack = fragment as? OnBackPressed

                //если мы не на внутреннем вебвью или вебвью не обработало нажатие
                if (webBack == null || !webBack.onBackPressed()) {
                    super.onBackPressed()
                }
            }
    }
}

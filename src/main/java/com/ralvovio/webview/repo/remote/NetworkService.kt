package com.ralvovio.webview.repo.remote

import android.content.Context
import com.ralvovio.heystranger.core.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.readText
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.gildor.coroutines.okhttp.await

class NetworkService @Inject constructor(private val context: Context) {

    /**
     * Built on first use and then reused for every call.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * Reads the address from the get_dom resource and returns the whole body as text, read off the
     * main thread, and closes the response. A response with no body throws RuntimeException.
     */
    suspend fun getResponse(): String {
        val connectionUrl = context.getString(R.string.get_dom)
        val request = Request.Builder().url(connectionUrl.toHttpUrl()).build()
        return client.newCall(request)
            .await()
            .use { withContext(Dispatchers.IO) { it.body?.charStream()?.readText() } }
            ?: throw RuntimeException("Backend troubles")
    }
}

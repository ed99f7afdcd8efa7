package com.ralvovio.core.repo.remote

import android.content.Context
import android.util.Log
import com.ralvovio.heystranger.core.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.readText
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.gildor.coroutines.okhttp.await

class PlugServiceImpl @Inject constructor(
    private val context: Context
) : PlugService {

    /**
     * The client is built on the first request and then reused.
     */
    private val client by lazy {
        OkHttpClient.Builder().build()
    }

    override suspend fun getResponse(): String {
        Log.d("BLABLA", "getResponse: started")
        val url = context.getString(R.string.check_u).toHttpUrl()
        val request = Request.Builder()
            .url(url)
            .build()
        Log.d("BLABLA", "getResponse: started2")
        // Suspends until the response arrives, and a failed call throws here. Any status returns
        // its body text, read off the main thread, and the response is closed; only a missing body
        // throws.
        val response = client.newCall(request).await()
        return response.use { withContext(Dispatchers.IO) { it.body?.charStream()?.readText() } }.also{Log.d("BLABLA", "getResponse: ended, $it") }
            ?: throw RuntimeException("Backend troubles")
    }

}

/*
 * Persists which target to open in a private preferences file and hands URL reads and writes to an
 * internal UrlStorageImpl. The target is stored as its toString text and rebuilt by
 * WhatToOpen.parse, so both forms must agree.
 */
package com.ralvovio.core.repo.local.main

import android.content.Context
import androidx.core.content.edit
import com.ralvovio.core.model.WhatToOpen
import com.ralvovio.core.repo.local.url.UrlStorageImpl
import javax.inject.Inject

class MainStorageImpl @Inject constructor(
    context: Context
) : MainStorage {
    companion object {
        const val FIRST_TIME_STORAGE = "first_time_storage"
        const val FIRST_TIME_KEY = "first_time_key"

    }


    /**
     * A separate instance, yet it opens the same url_storage file as any other UrlStorageImpl, so
     * stored URLs are shared.
     */
    private val urlStorage = UrlStorageImpl(context)
    private val prefs = context.getSharedPreferences(FIRST_TIME_STORAGE, Context.MODE_PRIVATE)

    override fun setOnDomain() = TODO()

    override fun isOnDomain(): Boolean = TODO()

    override fun getWhatOpen(): WhatToOpen =
        prefs.getString(FIRST_TIME_KEY, null).let {
            WhatToOpen.parse(it)
        }

    override fun setWhatToOpen(target: WhatToOpen) {
        prefs.edit {
            putString(FIRST_TIME_KEY, target.toString())
        }
    }


    override fun getUrl(): String? = urlStorage.getUrl()

    override fun setUrl(url: String) {
        urlStorage.setUrl(url)
    }

}

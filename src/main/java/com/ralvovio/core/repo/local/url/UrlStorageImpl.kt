/*
 * Keeps a URL and an on-domain flag in the private url_storage preferences file, each under its
 * own key.
 */
package com.ralvovio.core.repo.local.url

import android.content.Context
import androidx.core.content.edit
import javax.inject.Inject

class UrlStorageImpl @Inject constructor(
    context: Context
) : UrlStorage {
    companion object {
        const val STORAGE = "url_storage"
        const val KEY = "url_key"
        const val IS_ON_DOMAIN_KEY = "url_is_on_domain_key"
    }

    private val prefs = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE)

    /**
     * False until setOnDomain runs, and nothing here clears it.
     */
    override fun isOnDomain() = prefs.getBoolean(IS_ON_DOMAIN_KEY, false)
    override fun setOnDomain() {
        prefs.edit {
            putBoolean(IS_ON_DOMAIN_KEY, true)
        }
    }

    override fun getUrl() = prefs.getString(KEY, null)
    override fun setUrl(url: String) {
        // The edit helper applies asynchronously, so reads see the new value at once while the
        // disk write follows.
        prefs.edit {
            putString(KEY, url)
        }
    }
}

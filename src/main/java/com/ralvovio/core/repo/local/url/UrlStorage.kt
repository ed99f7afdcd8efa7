/*
 * Contract for a saved URL and a set-only on-domain flag.
 */
package com.ralvovio.core.repo.local.url

interface UrlStorage {
    fun isOnDomain(): Boolean
    fun setOnDomain()

    fun getUrl(): String?
    fun setUrl(url: String)

}

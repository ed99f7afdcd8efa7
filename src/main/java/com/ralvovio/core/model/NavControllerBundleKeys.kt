/*
 * Holds the Bundle key under which a URL is passed in navigation arguments.
 */
package com.ralvovio.core.model

object NavControllerBundleKeys {

    const val URL_KEY = "bundle_url_key"
}

/*
 * Assembles tracking links from scheme, authority and path string resources plus an aid query
 * parameter, built through makeUri. The second overload repeats that base and then appends
 * caller-supplied pairs.
 */
package com.ralvovio.core.repo.local.trackinglink

import android.content.Context
import android.net.Uri
import com.ralvovio.core.utils.makeUri
import com.ralvovio.heystranger.core.R
import javax.inject.Inject

class TrackingLinkProcessorImpl @Inject constructor(
    private val context: Context
) : TrackingLinkProcessor {
    override fun makeTrackingLink(appsId: String): String {
        return makeUri {
            scheme(context.getString(R.string.base_sch))
            authority(context.getString(R.string.base_aut))
            path(context.getString(R.string.bs_pth))
            appendQueryParameter("aid", appsId)
        }.toString()
    }

    /**
     * Same base steps as the single-argument version, so a change to one must be made in both.
     */
    override fun makeTrackingLink(appsId: String, queryParameters: String): String {
        return makeUri {
        scheme(context.getString(R.string.base_sch))
        authority(context.getString(R.string.base_aut))
        path(context.getString(R.string.bs_pth))
        appendQueryParameter("aid", appsId)

            // Expects an encoded "k=v&k2=v2" and appends each decoded pair after aid. Empty pieces
            // are skipped, a value keeps any further '=', and a piece without '=' throws.
            queryParameters.split("&").filter { it.isNotEmpty() }.forEach {
                val (key, value) = it.split("=", limit = 2)
                // Decoding first avoids double encoding, since appendQueryParameter encodes again;
                // for example q=a%20b is emitted once more as q=a%20b.
                appendQueryParameter(Uri.decode(key), Uri.decode(value))
            }
    }.toString()}
}

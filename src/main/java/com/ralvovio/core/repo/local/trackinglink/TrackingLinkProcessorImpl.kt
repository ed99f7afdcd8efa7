package com.ralvovio.core.repo.local.trackinglink

import android.content.Context
import com.ralvovio.core.utils.makeUri
import com.ralvovio.heystranger.core.R
import javax.inject.Inject

class TrackingLinkProcessorImpl @Inject constructor(
    private val context: Context
) : TrackingLinkProcessor {
    /**
     * appsId is always sent as the "aid" parameter on the base link.
     */
    override fun makeTrackingLink(appsId: String): String {
        return makeUri {
            scheme(context.getString(R.string.base_sch))
            authority(context.getString(R.string.base_aut))
            path(context.getString(R.string.bs_pth))
            appendQueryParameter("aid", appsId)
        }.toString()
    }

    override fun makeTrackingLink(appsId: String, queryParameters: String): String {
        return makeUri {
        scheme(context.getString(R.string.base_sch))
        authority(context.getString(R.string.base_aut))
        path(context.getString(R.string.bs_pth))
        appendQueryParameter("aid", appsId)

            // Expects "k=v&k2=v2" and appends each pair after aid. A piece without '=', including
            // an empty string, throws.
            queryParameters.split("&").forEach {
                val (key, value) = it.split("=")
                appendQueryParameter(key,value)
            }
    }.toString()}
}

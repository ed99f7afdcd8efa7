/*
 * Contract for building tracking link strings from an id, optionally with extra query parameters.
 */
package com.ralvovio.core.repo.local.trackinglink

interface TrackingLinkProcessor {
    fun makeTrackingLink(appsId: String): String
    fun makeTrackingLink(appsId: String, queryParameters: String):String
}

package com.ralvovio.heystranger.u1i

import androidx.lifecycle.ViewModel
import com.ralvovio.core.model.WhatToOpen
import com.ralvovio.core.repo.local.main.MainStorage
import com.ralvovio.core.repo.local.trackinglink.TrackingLinkProcessor
import com.ralvovio.core.repo.remote.PlugService
import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val storage: MainStorage,
    private val plugService: PlugService,
    private val linkProcessor: TrackingLinkProcessor,
) : ViewModel() {

    /**
     * Each read and write goes to MainStorage, so the choice outlives this view model instance.
     */
    var whatToOpen: WhatToOpen
        get() = storage.getWhatOpen()
        set(value) {
            storage.setWhatToOpen(value)
        }

    fun getUrl() = storage.getUrl()

    fun isUrlStored() = getUrl() != null

    /**
     * Network and parse failures propagate to the caller. IdleFragment turns them into Unknown.
     */
    suspend fun getWhatToOpenFromServer(): WhatToOpen {
        val response = plugService.getResponse()
        return WhatToOpen.parse(response)
    }

    fun getTrackingLink(appsId: String) = linkProcessor.makeTrackingLink(appsId)
    fun getTrackingLink(appsId: String, queryParameters: String) = linkProcessor.makeTrackingLink(appsId, queryParameters)


}

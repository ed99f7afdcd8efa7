/*
 * Checks three rules directly: WhatToOpen.parse accepts the text of WebView and Plug and null, the
 * tracking link appends a query after aid, and ViewModelFactory refuses a class missing from its
 * map.
 */
package com.ralvovio

import androidx.lifecycle.ViewModel
import com.ralvovio.core.ViewModelFactory
import com.ralvovio.core.model.WhatToOpen
import com.ralvovio.core.repo.local.trackinglink.TrackingLinkProcessorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun whatToOpenParsesItsOwnText() {
        assertEquals(WhatToOpen.WebView, WhatToOpen.parse(WhatToOpen.WebView.toString()))
        assertEquals(WhatToOpen.Plug, WhatToOpen.parse(WhatToOpen.Plug.toString()))
        assertEquals(WhatToOpen.Unknown, WhatToOpen.parse(null))
        // Unknown's own text is rejected, and so is a backend answer with a trailing newline; only
        // null gives Unknown.
        for (text in listOf(WhatToOpen.Unknown.toString(), "done\n")) {
            assertThrows(RuntimeException::class.java) { WhatToOpen.parse(text) }
        }
    }

    @Test
    fun trackingLinkAppendsQueryAfterAid() {
        val processor = TrackingLinkProcessorImpl(RuntimeEnvironment.getApplication())
        assertEquals("http://localhost/track?aid=id", processor.makeTrackingLink("id"))
        // The space in the value is written as %20, and a pair without an equals sign makes the
        // call throw IndexOutOfBoundsException.
        assertEquals("http://localhost/track?aid=id&a=1&b=x%20y", processor.makeTrackingLink("id", "a=1&b=x y"))
        assertThrows(IndexOutOfBoundsException::class.java) { processor.makeTrackingLink("id", "a=1&b") }
    }

    @Test
    fun viewModelFactoryRejectsUnboundClass() {
        assertThrows(IllegalArgumentException::class.java) {
            // An empty map binds no class, so create throws IllegalArgumentException.
            ViewModelFactory(emptyMap()).create(ViewModel::class.java)
        }
    }
}

package com.ralvovio

import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command runs this, not the test command (surefire's default includes skip
 * it): MainActivity as a launcher tap starts it, with -Ddeeplink=URI as the intent's data, then
 * the screen that the route reaches.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        // Without -Ddeeplink the intent carries no data.
        val activity = Host.launch(System.getProperty("deeplink")?.let(Uri::parse)).get()
        // Printed once the route has settled or the wait has timed out.
        println("Screen reached: " + Host.describe(activity))
    }
}

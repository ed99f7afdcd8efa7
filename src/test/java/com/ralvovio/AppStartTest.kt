/*
 * Starts MainActivity under Robolectric and checks that the App application is in use, that the
 * top screen is IdleFragment, and that SomeActivity opens on SignUp1Fragment.
 */
package com.ralvovio

import com.ralvovio.Host.screen
import com.ralvovio.core.App
import com.ralvovio.heystranger.u1i.IdleFragment
import com.ralvovio.heystranger.u1i.MainActivity
import com.ralvovio.plug.SignUp1Fragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun mainActivityAndSomeActivityStart() {
        // Makes the advertising-id service unbindable before the activity is built.
        Host.device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.application is App)
        assertTrue(main.screen() is IdleFragment)
        assertTrue(Host.plug().screen() is SignUp1Fragment)
    }
}

package com.ralvovio

import android.os.Looper
import com.ralvovio.heystranger.u1i.IdleFragment
import com.ralvovio.heystranger.u1i.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun mainActivityStarts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(com.ralvovio.heystranger.R.id.fragment_container)!!
        assertTrue(host.childFragmentManager.fragments.single() is IdleFragment)
    }
}

/*
 * Shows the no-connection layout and checks isOffline once every CHECK_DELAY milliseconds on the
 * main thread. When that check returns false, it opens the waiting screen. The loop runs in the
 * fragment's lifecycleScope, so it is cancelled if the fragment is destroyed first.
 */
package com.ralvovio.heystranger.u1i

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.ralvovio.core.utils.isOffline
import com.ralvovio.heystranger.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoConnectionFragment : Fragment(R.layout.fragment_no_connection) {
    companion object {
        const val CHECK_DELAY = 1000L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(Dispatchers.Main) {
            while (isOffline()) {
                delay(CHECK_DELAY)
            }

            goToWaitingFragment()
        }
    }

    private fun goToWaitingFragment() {
        // Popping up to main_graph inclusively clears the back stack, so pressing back from the
        // waiting screen cannot return here.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.main_graph, true)
            .setLaunchSingleTop(true)
            .build()

        (parentFragment as NavHostFragment).navController.navigate(
            R.id.waitingFragment,
            null,
            navOptions
        )
    }
}

/*
 * Inflates the sign-in layout through view binding and returns its root view.
 */
package com.ralvovio.plug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.ralvovio.plug.databinding.FragmentSignInBinding

class SignInFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSignInBinding.inflate(inflater, container, false)

        // The cast throws ClassCastException unless this fragment's direct parent is a
        // NavHostFragment.
        val navController = (parentFragment as NavHostFragment).navController
        // Popping plug_graph inclusively would clear the whole plug back stack when navigating.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.plug_graph, true)
            .build()

        return binding.root
    }

}

/*
 * Shows the third sign-up step. The binding is inflated in onCreateView, and the back button is
 * wired in onViewCreated once the view exists. Tapping birthdayBack navigates to signUp2Fragment
 * as a single-top destination after popping the entire plug graph.
 */
package com.ralvovio.plug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.ralvovio.plug.databinding.FragmentSignUp3Binding
import com.google.android.material.datepicker.MaterialDatePicker

class SignUp3Fragment : Fragment() {

    /**
     * Assigned in onCreateView; onViewCreated depends on that call having already run.
     */
    private lateinit var binding : FragmentSignUp3Binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUp3Binding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = (parentFragment as NavHostFragment).navController
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.plug_graph, true)
            .build()

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .build()


        binding.birthdayBack.setOnClickListener{
            navController.navigate(R.id.signUp2Fragment, null, options)
        }

    }
}

/*
 * Shows the second sign-up step, where materialButton3 goes back to signUp1Fragment and
 * materialButton4 goes on to signUp3Fragment. Both navigations share one NavOptions, so each
 * clears the back stack up to and including plug_graph.
 */
package com.ralvovio.plug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.ralvovio.plug.databinding.FragmentSignUp2Binding

class SignUp2Fragment : Fragment() {

    private lateinit var binding: FragmentSignUp2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUp2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a NavHostFragment parent; otherwise the cast throws ClassCastException.
        val navController = (parentFragment as NavHostFragment).navController
        val options =
            NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.plug_graph,true).build()

        // Going back is a new navigation to signUp1Fragment, because that step was popped from the
        // back stack when this screen opened.
        binding.materialButton3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                navController.navigate(R.id.signUp1Fragment, null, options)
            }

        })
        binding.materialButton4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                navController.navigate(R.id.signUp3Fragment, null, options)
            }

        })
    }
}

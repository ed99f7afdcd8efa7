/*
 * Handles the first sign-up step. It collects an email and a password typed twice, and moves to
 * signUp2Fragment only when all three fields are filled, the passwords match and none of the three
 * input layouts has an error set. Text watchers attached in onViewCreated are given those layouts,
 * and the next button's handler reads the layouts' error state when it is pressed.
 */
package com.ralvovio.plug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.ralvovio.plug.databinding.FragmentSignUp1Binding

class SignUp1Fragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSignUp1Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUp1Binding.inflate(inflater, container, false)
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the fragment sits directly inside a NavHostFragment; any other parent
        // throws ClassCastException.
        val navController = (parentFragment as NavHostFragment).navController
        binding.registerNext1.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View) {
                    // Each field is checked for emptiness in turn, and any empty field gives the
                    // same fields_not_empty toast before the passwords are compared.
                    if (!binding.registerEmailEdit.text.isNullOrEmpty()) {
                        if (!binding.registerPasswordEdit.text.isNullOrEmpty()) {
                            if (!binding.registerPasswordAgainEdit.text.isNullOrEmpty()) {

                                // Both texts are compared as Strings, so only the characters
                                // count; for example "abc" against "abc " differs and stops here
                                // with a toast.
                                if (binding.registerPasswordEdit.text.toString() != binding.registerPasswordAgainEdit.text.toString()) {
                                    Toast.makeText(
                                        requireContext(),
                                        R.string.passwords_not_the_same,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    return
                                }

                                // A non-null error on any layout blocks navigation silently; the
                                // layout's own error is the only feedback shown.
                                if (binding.registerEmail.error != null)
                                    return
                                if (binding.registerPassword.error != null)
                                    return
                                if (binding.registerPasswordAgain.error != null)
                                    return


                                // Popping up to plug_graph inclusively clears the back stack, so
                                // Back from signUp2Fragment does not lead to this form; single top
                                // avoids a duplicate entry when the button is tapped twice.
                                val options =
                                    NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.plug_graph,true).build()
                                navController.navigate(R.id.signUp2Fragment, null, options)
                            } else
                                Toast.makeText(
                                    requireContext(),
                                    R.string.fields_not_empty,
                                    Toast.LENGTH_LONG
                                ).show()
                        } else
                            Toast.makeText(
                                requireContext(),
                                R.string.fields_not_empty,
                                Toast.LENGTH_LONG
                            ).show()
                    } else
                        Toast.makeText(
                            requireContext(),
                            R.string.fields_not_empty,
                            Toast.LENGTH_LONG
                        ).show()
                }

            }
        )
        // Each field gets its own watcher, bound to that field's layout and to the application
        // context.
        binding.registerEmailEdit.addTextChangedListener(
            EmailWatcher(binding.registerEmail, requireContext().applicationContext)
        )
        binding.registerPasswordEdit.addTextChangedListener(
            PasswordWatcher(binding.registerPassword, requireContext().applicationContext)
        )
        binding.registerPasswordAgainEdit.addTextChangedListener(
            PasswordWatcher(binding.registerPasswordAgain, requireContext().applicationContext)
        )
    }
}

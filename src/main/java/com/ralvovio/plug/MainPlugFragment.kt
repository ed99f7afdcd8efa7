/*
 * Inflates the main plug screen through view binding and listens to its MotionLayout. Whenever a
 * transition completes at offScreenPass or offScreenLike, the layout is switched to the restToLike
 * transition and its progress is reset to zero. A MainPlugViewModel scoped to this fragment is
 * fetched on attach and given the fragment's resources before any view is created.
 */
package com.ralvovio.plug

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ralvovio.plug.databinding.FragmentMainPlugBinding

class MainPlugFragment : Fragment() {

    private lateinit var viewModel: MainPlugViewModel

    /**
     * Assigned in onCreateView and later read inside the transition listener, which only fires
     * once the view exists.
     */
    private lateinit var binding : FragmentMainPlugBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched in onAttach, before onCreateView, so the view model's resources are set before
        // any view code could need them.
        viewModel = ViewModelProvider(this).get(MainPlugViewModel::class.java)
        viewModel.resources = this.resources
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainPlugBinding.inflate(inflater, container, false)

        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Check if the current transition is offScreenPass or offScreenLike
                if (currentId == R.id.offScreenPass || currentId == R.id.offScreenLike) {
                    // This will be called when the transition ends
                    Log.d("SOMETHING","onTransitionCompleted: yee")

                    binding.apply {
                        motionLayout?.setTransition(R.id.restToLike)
                        // After switching transitions, progress 0 places the layout at the start
                        // state of restToLike.
                        motionLayout?.progress = 0f
                    }
                }
            }
        })
        return binding.root


    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity1 = (requireActivity() as SomeActivity)

    }



}

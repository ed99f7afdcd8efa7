package com.ralvovio.plug.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import com.ralvovio.plug.R

/**
 * View binding of fragment_main_plug, written by hand as no binding compiler runs in this build.
 */
class FragmentMainPlugBinding private constructor(val root: View) {
    /**
     * With !!, a layout without motion_layout fails when the binding is built, not at first use.
     */
    val motionLayout: MotionLayout = root.findViewById(R.id.motion_layout)!!

    companion object {
        /**
         * The view is always inflated unattached. When attach is true it is added to container
         * afterwards, and a null container leaves it unattached.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) = FragmentMainPlugBinding(
            inflater.inflate(R.layout.fragment_main_plug, container, false).also { if (attach) container?.addView(it) }
        )
    }
}

/*
 * Hosts the plug navigation graph. onCreate sets the activity_plug layout through data binding and
 * looks up the NavHostFragment in plug_fragment_container. The viewModelFactory and viewModel
 * overrides required by BaseActivity throw NotImplementedError, so any read of them fails.
 */
package com.ralvovio.plug

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.ralvovio.core.BaseActivity
import com.ralvovio.core.ViewModelFactory
import com.ralvovio.plug.databinding.ActivityPlugBinding

class SomeActivity : BaseActivity() {
    companion object {
        const val CRASH_DELAY = 10000L
    }

    override val viewModelFactory: ViewModelFactory get() {
        throw NotImplementedError()
    }

    override val viewModel: ViewModel get() {
        throw NotImplementedError()
    }


    /**
     * Set in onCreate; MainPlugFragment casts its host activity to this class.
     */
    lateinit var binding : ActivityPlugBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_plug)

        // Must follow setContentView, because the container exists only after the layout is
        // inflated.
        val navController = (supportFragmentManager.findFragmentById(R.id.plug_fragment_container) as NavHostFragment).navController

        val options = NavOptions.Builder() // Build the NavOptions
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.plug_graph, true)
            .build()

    }

}

package com.ralvovio.plug

import androidx.fragment.app.Fragment

/**
 * Displays fragment_error, inflated by Fragment's layout-id constructor.
 */
class problemFragment : Fragment(R.layout.fragment_error)

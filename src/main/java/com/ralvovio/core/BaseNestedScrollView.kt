/*
 * NestedScrollView whose scrolling can be switched off at runtime by clearing isScrollingEnabled,
 * which makes both scroll checks report false.
 */
package com.ralvovio.core

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

open class BaseNestedScrollView: NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * When false, both canScroll checks return false whatever the content size; when true, the
     * parent's answer is used unchanged.
     */
    var isScrollingEnabled = true

    override fun canScrollVertically(direction: Int): Boolean {
        return isScrollingEnabled && super.canScrollVertically(direction)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return isScrollingEnabled && super.canScrollHorizontally(direction)
    }
}

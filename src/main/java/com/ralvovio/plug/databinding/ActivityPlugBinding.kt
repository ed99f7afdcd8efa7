package com.ralvovio.plug.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Data binding of activity_plug, written by hand as no binding compiler runs in this build; the
 * layout binds no variables.
 */
class ActivityPlugBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {

    /**
     * The layout has no observable fields, so every change report is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    /**
     * false means the variable id is not handled, since activity_plug binds no variables.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}

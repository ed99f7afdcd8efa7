package androidx.databinding

import android.view.View
import com.ralvovio.plug.R
import com.ralvovio.plug.databinding.ActivityPlugBinding

/**
 * What the data-binding compiler would generate, and DataBindingUtil loads: the one data-binding
 * layout, activity_plug, maps to ActivityPlugBinding.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    /**
     * Any layout other than activity_plug gets null, and so does every call with an array of
     * views.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.activity_plug) ActivityPlugBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? =
        null

    /**
     * Every tag maps to 0, so no layout is ever found by tag.
     */
    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}

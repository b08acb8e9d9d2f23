package com.app.lulu.view.ui.product_details

import android.view.View
import androidx.fragment.app.Fragment
import databinding.FragmentProductDetailsBinding
import kotlin.jvm.internal.Lambda

class ViewBindingLambda(@JvmField val fragment: Fragment) : Lambda<FragmentProductDetailsBinding>(1),
    Function1<Fragment, FragmentProductDetailsBinding> {

    /**
     * The argument is ignored and the captured fragment's view is bound; requireView throws if
     * that view is not created or is already destroyed.
     */
    override operator fun invoke(it: Fragment): FragmentProductDetailsBinding {
        // The binding's static bind method is looked up by its name at runtime.
        return FragmentProductDetailsBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, fragment.requireView()) as FragmentProductDetailsBinding
    }
}

/*
 * Navigation arguments for the full-size image screen. fromBundle throws a NullPointerException
 * when either key is absent.
 */
package com.app.lulu.view.ui.product_details

import android.os.Bundle
import androidx.navigation.NavArgs

data class FullViewImageFragmentArgs(val imageUrl: String, val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FullViewImageFragmentArgs(bundle.getString("imageUrl")!!, bundle.getString("title")!!)
    }
}

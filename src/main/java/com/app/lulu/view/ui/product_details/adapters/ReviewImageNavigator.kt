/*
 * Navigates to the review image screen when invoked with a View: it finds that view's nav
 * controller and reads the URL from the shared reference at click time.
 */
package com.app.lulu.view.ui.product_details.adapters

import android.view.View
import androidx.navigation.Navigation
import directions.ReviewImageDirections
import kotlin.jvm.internal.Ref

internal class ReviewImageNavigator(
    private val imageUrlRef: Ref.ObjectRef<String>
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?): Unit {
        val navController = Navigation.findNavController(param as View)
        val imageUrl = imageUrlRef.element as String
        navController.navigate(ReviewImageDirections.ActionOpenImage(imageUrl, ""))
    }
}

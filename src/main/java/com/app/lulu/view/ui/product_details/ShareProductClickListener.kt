/*
 * Shares a link to the current product as plain text through the system chooser. It then logs the
 * share in the details view model, using the product id from the navigation arguments.
 */
package com.app.lulu.view.ui.product_details

import android.content.Intent
import android.view.View
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.Firebase
import kotlin.jvm.internal.Lambda

class ShareProductClickListener(private val fragment: DetailsFragment) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {

        // The link is built locally from the initializer's settings, with no network call, so the
        // result is a long link.
        val dynamicLinkInitializer = DynamicLinkInit(fragment)
        // DynamicLinkInitializer configures the Firebase dynamic link, and its uri goes into the
        // share text.
        val pDynamicLink = Firebase.dynamicLinks.dynamicLink(dynamicLinkInitializer)
        val dynamicLink = pDynamicLink.uri
        // ACTION_SEND with a plain-text type lets any text-sharing app receive the message.
        var shareintent = Intent(Intent.ACTION_SEND)
        // The link goes at the end of a fixed English message.
        val text =
            "I found this product from Brightmart store and it seems really good, please have a look $dynamicLink"
        shareintent.type = "text/plain"
        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Share product")
        shareintent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser shows the app picker every time, titled "Share using".
        fragment.startActivity(Intent.createChooser(shareintent, "Share using"))
        // The share is logged as soon as the chooser opens, whether or not the user finishes
        // sharing.
        fragment.detailsViewModel.logEverCageShareProduct(fragment.navArgs.productId)

    }
}

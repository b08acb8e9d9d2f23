/*
 * A stand-in for Firebase Dynamic Links (the ktx library is not served): it builds the long form
 * of a link on the device, as the real library does without a server.
 */
package com.google.firebase.dynamiclinks

import android.net.Uri
import dynamiclinks.DynamicLinkBuilder

class DynamicLink(val uri: Uri)

class FirebaseDynamicLinks {
    /** The domain prefix with each link parameter as a query parameter, e.g. "https://x.page.link/?link=...". */
    fun build(builder: DynamicLinkBuilder): DynamicLink {
        val link = Uri.parse(builder.builderParameters.getString("domainUriPrefix")).buildUpon()
        for (key in builder.linkParameters.keySet()) {
            @Suppress("DEPRECATION")
            link.appendQueryParameter(key, builder.linkParameters.get(key).toString())
        }
        return DynamicLink(link.build())
    }
}

// Stand-in for the Kotlin entry points of Firebase Dynamic Links (not served by the registry).
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dynamiclinks.DynamicLinkBuilder

/**
 * Each read makes a new instance here, whereas Firebase returns the one instance kept for the
 * default app.
 */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks()

fun FirebaseDynamicLinks.dynamicLink(init: (DynamicLinkBuilder) -> Unit): DynamicLink =
    build(DynamicLinkBuilder().also(init))

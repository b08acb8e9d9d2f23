/*
 * Builds the NavDirections that home screens use for global actions. Each is wrapped in one
 * private data class that holds the action id and its argument bundle.
 */
package com.app.lulu.view.ui.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

object HomeDirections {
    /**
     * The delivery-slot screen is always opened with isExpress fixed to false.
     */
    fun toDeliverySlot(): NavDirections = Direction(R.id.action_global_deliverySlotsFragment, bundleOf("isExpress" to false))

    /** The product list of a search [query] (isFromSearch) or of a category link. */
    fun toDiscount(query: String, isFromSearch: Boolean): NavDirections =
        Direction(R.id.action_global_productListFragment, bundleOf("query" to query, "isFromSearch" to isFromSearch))

    /**
     * Being a data class, two directions compare equal only when they have the same action and the
     * same Bundle instance, since Bundle compares by identity.
     */
    private data class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}

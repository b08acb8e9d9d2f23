/*
 * Adapts a store into a View click handler that passes the item to the adapter's onItemClick,
 * doing nothing while that callback is null.
 */
package com.app.lulu.view.ui.account.storelocator

import android.view.View

import model.StoreMarker

internal class StoreLocatorItemClickListener(
    private val adapter: StoreLocatorAdapter,
    private val item: StoreMarker
) : Function1<View, Unit> {
    override fun invoke(view: View): Unit {
        val callback = adapter.onItemClick
        if (callback != null) {
            callback.invoke(item)
        }
    }
}

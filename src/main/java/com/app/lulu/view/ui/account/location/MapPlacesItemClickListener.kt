/*
 * Forwards a click on a map place row to the adapter's onItemClick, passing the place bound at
 * construction.
 */
package com.app.lulu.view.ui.account.location

import android.view.View
import places.MapPlace

internal class MapPlacesItemClickListener (
    private val adapter: MapPlacesAdapter,
    private val item: MapPlace
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.adapter.onItemClick(this.item)
    }
}

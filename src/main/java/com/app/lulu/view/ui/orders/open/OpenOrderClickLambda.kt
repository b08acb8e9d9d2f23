/*
 * Turns a tap on an order row into a View callback that passes the row's item, asserted non-null,
 * to the adapter's onItemClick.
 */
package com.app.lulu.view.ui.orders.open

import android.view.View

internal class OpenOrderClickLambda(
	private val adapter: com.app.lulu.view.ui.orders.open.MyOrdersOpenAdapter,
	private val item: items.OrderListItem?
) : Function1<View, Unit> {
	override fun invoke(view: View) {
		adapter.onItemClick(item!!)
	}
}

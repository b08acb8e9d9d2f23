/*
 * Builds a read-only shared-flow view of the flow that FlowUtils.create() returns, when the view
 * model is constructed.
 */
package com.app.lulu.view.ui.grocery_basket

import androidx.lifecycle.ViewModel

import com.app.lulu.utils.FlowUtils

import kotlinx.coroutines.flow.asSharedFlow

class GroceryBasketViewModel : ViewModel() {
    init {
        FlowUtils.create().asSharedFlow()
    }
}

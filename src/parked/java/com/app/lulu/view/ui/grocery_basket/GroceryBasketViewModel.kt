package com.app.lulu.view.ui.grocery_basket

import androidx.lifecycle.ViewModel

import com.app.lulu.utils.FlowUtils

import xg.j_2

/**
 * Runs once per instance, when the view model is created.
 */
class GroceryBasketViewModel : ViewModel() {
    init {
        j_2.D(FlowUtils.create())
    }
}

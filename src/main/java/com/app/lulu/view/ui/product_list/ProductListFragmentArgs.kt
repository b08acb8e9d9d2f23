package com.app.lulu.view.ui.product_list

/** The product list's arguments: the query it runs, its title, its row layout and whether a search opened it. */
data class ProductListFragmentArgs(val query: String, val keyword: String, val type: String, val isFromSearch: Boolean)

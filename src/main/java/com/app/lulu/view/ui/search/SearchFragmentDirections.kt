/*
 * Builds the search screen's navigation actions: one without arguments to the barcode screen, and
 * one carrying a query and title to the product list.
 */
package com.app.lulu.view.ui.search

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lulu.`in`.R

object SearchFragmentDirections {
    fun actionSearchFragmentToBarCodeFragment() = ActionOnlyNavDirections(R.id.action_searchFragment_to_barCodeFragment)

    /** To the product list of [query], titled [keyword]. */
    fun actionToCategory(query: String, keyword: String): NavDirections = object : NavDirections {
        override val actionId = R.id.actionToCategory
        // isFromSearch is always true on this path.
        override val arguments = bundleOf("query" to query, "keyword" to keyword, "isFromSearch" to true)
    }
}

/*
 * Builds the navigation to the product list for a query and its title.
 */
package routes

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** To the product list of [query] ("text:sort:facet:value..."), titled [keyword]. */
fun productListDirections(query: String, keyword: String): NavDirections = object : NavDirections {
    override val actionId = R.id.actionGlobalProductList
    // The two strings go under the keys the product list reads, the same pair that
    // ProductListFragmentArgs.toBundle writes.
    override val arguments = bundleOf("query" to query, "keyword" to keyword)
}

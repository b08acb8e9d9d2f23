/*
 * Bundles a search query and its keyword for the product list.
 */
package t6

import androidx.core.os.bundleOf

/** The product list's arguments, under the names that screen reads: a search query and its keyword. */
class ProductListFragmentArgs(val q: String, val from: String) {
    /**
     * q goes under "query" and from under "keyword".
     */
    fun toBundle() = bundleOf("query" to q, "keyword" to from)
}

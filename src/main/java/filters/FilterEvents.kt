/*
 * Carries product-list page events from the pages to their screen through one shared flow, with
 * Loaded as the only kind of event.
 */
package filters

import com.app.lulu.data.remote.responses.product_list.ProductListResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/** What a page of the product list brings besides its products. */
sealed class FilterEvent {
    /**
     * A page at [page] was loaded: the layout of its rows ([categoryType]), the brands, the sorts
     * offered and the one applied, the facets, and the query the server ran.
     */
    data class Loaded(
        val page: Int, val categoryType: Int, val brands: List<ProductListResponse.Facet.Value>,
        val sorts: List<ProductListResponse.Sort>, val sort: String?, val facets: List<ProductListResponse.Facet>?, val query: String
    ) : FilterEvent()
}

/** The product list's pages report here; its screen listens. */
object FilterEvents {
    /**
     * Made with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and a late collector sees only later events.
     */
    val flow = MutableSharedFlow<FilterEvent>()
}

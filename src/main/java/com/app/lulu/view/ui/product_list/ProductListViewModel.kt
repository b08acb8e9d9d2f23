/*
 * Holds the product list screen's state: the query, the facets and price range the filter sheet
 * edits, wishlist data and cart entries. search stores the query and pushes it into a state flow,
 * and products turns each new query into a fresh pager whose items carry cart state from
 * cartEntries. The init collection keeps cartEntries current. Filter, sort and clear actions end
 * in search or in one-shot events; wishlist and cart calls publish their results to state flows or
 * LiveData.
 */
package com.app.lulu.view.ui.product_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.product_list.ProductListResponse
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.MainRepository
import cart.CartEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.app.lulu.view.ui.product_list.paging.ProductListPagingSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import models.FacetTitleItem
import models.FacetValueItem
import network.ApiResult

@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val cartRepository: CartRepository,
    state: SavedStateHandle,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {

    /**
     * Built from saved-state arguments: a missing type falls back to "grocery", a missing flag to
     * false and missing strings to empty.
     */
    val searchParams = ProductListFragmentArgs(
        state.get<String>("query") ?: "",
        state.get<String>("keyword") ?: "",
        state.get<String>("type") ?: "grocery",
        state.get<Boolean>("isFromSearch") ?: false
    )

    /**
     * The paging source reads this field when a pager is created, and sortBy and onApplyClicked
     * rebuild new queries from it.
     */
    var query: String = searchParams.query
    var keyword: String = ""

    var facets : List<ProductListResponse.Facet>? = null

    /**
     * Starts null and products skips nulls, so no paging runs until the first search.
     */
    private val _queryState = MutableStateFlow<Any?>(null)
    val queryStateFlow = _queryState.asStateFlow()

    private val _keywordState = MutableStateFlow<Any?>(null)

    val keywordStateFlow = _keywordState.asStateFlow()

    var minPrice : Int? = null
    var maxPrice : Int? = null

   var maxPriceValue: Double? = null

    var selectedFacet: String = ""

    var sortOrder: String = ""

    private val _wishListState = MutableStateFlow<Any?>(null)
    val wishListStateFlow = _wishListState.asStateFlow()

    private val _addToCartState = MutableStateFlow<Any?>(null)
    val addToCartStateFlow = _addToCartState.asStateFlow()

    private val _updateCartState = MutableStateFlow<Any?>(null)
    val updateCartStateFlow = _updateCartState.asStateFlow()

    /**
     * The init collection replaces this list as a whole. CartStateApplier reads it as pages are
     * mapped, so a page shows the cart as it stood at that point.
     */
    internal var cartEntries: List<CartEntry> = emptyList()

    val titleItems = MutableLiveData<List<FacetTitleItem>>()
    val titleUpdates: LiveData<List<FacetTitleItem>> = titleItems

    val valueItems = MutableLiveData<List<FacetValueItem>?>()
    val valueUpdates: LiveData<List<FacetValueItem>?> = valueItems


    /**
     * The one-slot buffer lets tryEmit succeed while a collector is still handling the previous
     * event. With no collector the event is not kept.
     */
    private val _clearFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val resetFilterEvent = _clearFlow.asSharedFlow()

    val wishListId = MutableLiveData<String>()

    /**
     * Maps each wishlist name to its product codes. fetchWishList overwrites names it sees again,
     * and other names stay from earlier calls.
     */
    val productList = mutableMapOf<String?, List<String?>>()
    val responseData = MutableStateFlow<Any?>(null)

    /**
     * Runs for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            cartRepository.observeCartItems().collect { cartItems ->
                cartEntries = cartItems
            }
        }
    }

    fun fetchWishList(key: String) {
        viewModelScope.launch {
            when (val response = mainRepository.fetchWishlist()) {
                is ApiResult.Success -> {

                    // Holds the product codes of all wishlists in one list, skipping entries
                    // without a code. A null body or null wishlists gives an empty list.
                    responseData.value =
                        response.data?.wishlists?.flatMap {
                            it.entries.orEmpty()
                        }
                            ?.mapNotNull {
                                it.product?.code
                            } ?: emptyList<String>()

                    wishListId.value = key

                    wishListModel = response.data?.wishlists?.map {
                        WishListModel(
                            products = it.entries?.map { entry ->
                                Product(
                                    code = entry.product?.code,
                                    name = entry.product?.name
                                )
                            },
                            imageUrl = it.entries?.getOrNull(0)?.product?.images?.find {
                                // Uses the first entry's primary image in the product format,
                                // prefixed with the media host. Without one, including for an
                                // empty wishlist, it falls back to the fixed placeholder.
                                it.format == "product" &&
                                        it.imageType == "PRIMARY"
                            }?.url?.let {
                                "https://www.shop-media.example/$it"
                            } ?: "https://www.shop.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg",
                            isDefault = it.isDefault,
                            wishlistName = it.name
                        )
                    }



                    wishListModel?.forEach {model1 ->
                        productList[model1.wishlistName] = model1.products.orEmpty().map { product->
                            product.code
                        }
                    }
                    
                }

                is ApiResult.Error -> {
                    // On failure, consumers see an empty code list and no wishlist models.
                    responseData.value = emptyList<String>()
                    wishListModel = null
                }
            }
        }
    }

    var wishListModel: List<WishListModel>? = null

    /**
     * The liveData block runs once it is observed. It emits loading first, then exactly one
     * success or error result.
     */
    fun removeFromWishList(id: String, code: String) = liveData {
        emit(BaseResult.loading())
        when (val response = mainRepository.removeFromWishlist(id, code)) {

            is ApiResult.Error -> emit(
                BaseResult.error(
                    message = response.message,
                    code = response.code,
                    data = response.data
                )
            )

            is ApiResult.Success -> emit(
                BaseResult.success(
                    data = response.data,
                    code = response.code,
                )
            )

        }

    }

    private val _cartState = MutableStateFlow<Any?>(null)
    val cartState: StateFlow<Any?> = _cartState.asStateFlow()

    fun onClearClicked() {
        viewModelScope.launch {
            // map is used here only for its side effect of unselecting every facet value.
            facets?.forEach { option ->
                option.values?.map { data ->
                    data?.apply {
                        selected = false
                    }
                }
            }

            // Finds the facet the sheet is showing, skipping price. If none matches, the chain
            // yields null and valueItems becomes null.
            facets?.firstOrNull {
                when (it.name == selectedFacet) {
                    true -> {
                        !selectedFacet.equals("price", ignoreCase = true)
                    }

                    else -> {
                        false
                    }
                }
            }?.values?.map { data ->
                FacetValueItem(
                    data?.name ?: "",
                    data?.selected ?: false
                )
            }.also {
                valueItems.value = it
            }

            _clearFlow.tryEmit(true)
        }
    }

    fun getMaxPrice() {
        viewModelScope.launch {
            // Takes the first value name of the price facet, which must parse as a number.
            // onApplyClicked uses it as the upper bound when maxPrice is unset.
            maxPriceValue =
                facets
                    ?.firstOrNull { it.name.equals("price", ignoreCase = true) }
                    ?.values
                    ?.firstOrNull()
                    ?.name
                    ?.toDouble()
        }
    }

    val applyFilterEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val discardPriceFilterEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The pages of the query last run, ten products a page, each with its cart state. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val products = queryStateFlow.filterNotNull().flatMapLatest {
        // flatMapLatest drops the previous pager on each new query. Passing this lets the mapping
        // read cartEntries, and cachedIn keeps loaded pages in viewModelScope.
        ProductListMapFlow(Pager(PagingConfig(pageSize = 10)) {
            ProductListPagingSource(mainRepository.api, query, preferencesHandler, searchParams.isFromSearch)
        }.flow, this)
    }.cachedIn(viewModelScope)

    /** Runs [newQuery] ("text:sort:facet:value..."). */
    fun search(newQuery: String) {
        // Assigned before the state flow so the pager created from that emission reads the new
        // query.
        query = newQuery
        // StateFlow ignores an equal value, so searching the same query again does not reload.
        _queryState.value = newQuery
    }

    /**
     * Pads the query to two parts and replaces the second while keeping the filters, e.g.
     * sortBy("price") on "milk" gives "milk:price".
     */
    fun sortBy(code: String) = search(query.split(":").toMutableList().apply { while (size < 2) add(""); set(1, code) }.joinToString(":"))

    /**
     * Turns the pairs after text and sort into "name:value" strings, e.g.
     * "milk:rel:brand:x:type:y" gives {"brand:x","type:y"}.
     */
    private fun filters(query: String) = query.split(":").drop(2).chunked(2).map { it.joinToString(":") }.toSet()

    /**
     * Runs the query with the facet values now selected and the price range: each value's own
     * query adds it to or takes it from the current one, so their differences are its filters.
     */
    fun onApplyClicked() {
        val current = filters(query)
        val chosen = facets.orEmpty().filterNotNull().flatMap { it.values.orEmpty() }.filter { it?.selected == true }
            .flatMap { value -> filters(value?.query?.query?.value.orEmpty()).let { (it - current) + (current - it) } }
        // For example, minPrice 5 with maxPrice unset and maxPriceValue 80.0 gives "price:5-80".
        val price = if (minPrice != null || maxPrice != null) listOf("price:${minPrice ?: 0}-${maxPrice ?: maxPriceValue?.toInt()}") else emptyList()
        // Keeps only the text and sort, padded with an empty sort, and then appends the chosen
        // filters. Current filters survive only if a selected value yields them.
        search(((query.split(":") + "").take(2) + chosen.distinct() + price).joinToString(":"))
        applyFilterEvent.tryEmit(true)
    }

    fun addToCart(code: String) = viewModelScope.launch {
        // Always adds one unit for delivery and publishes the repository's result as is.
        _addToCartState.value = cartRepository.addProductToCart(code, "1", "delivery")
    }
}

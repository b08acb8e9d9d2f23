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
import d4.CartEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import m4.FacetTitleItem
import m4.FacetValueItem
import t6.ProductListFragmentArgs
import y3.ApiResult

@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val cartRepository: CartRepository,
    state: SavedStateHandle,
    private val preferencesHandler: PreferencesHandler
) : ViewModel() {

    /**
     * Each saved-state key has a fallback when absent: empty query and keyword, type "grocery",
     * and not from search.
     */
    val searchParams = ProductListFragmentArgs(
        state.get<String>("query") ?: "",
        state.get<String>("keyword") ?: "",
        state.get<String>("type") ?: "grocery",
        state.get<Boolean>("isFromSearch") ?: false
    )

    var query: String = searchParams.query
    /**
     * Starts empty, unlike query, which starts from the navigation argument.
     */
    var keyword: String = ""

    var facets : List<ProductListResponse.Facet>? = null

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
     * The cart observer started in init replaces this whole list on each update. CartStateApplier
     * reads it when mapping, so items mapped before the first update see an empty cart.
     */
    internal var cartEntries: List<CartEntry> = emptyList()

    private val _facetList = MutableLiveData<List<FacetTitleItem>>()
    val facetList: LiveData<List<FacetTitleItem>> = _facetList

    private val _facetValueList = MutableLiveData<List<FacetValueItem>?>()
    val facetValueList: LiveData<List<FacetValueItem>?> = _facetValueList


    private val _clearFlow = MutableStateFlow<Any?>(null)
    val clearFlow = _clearFlow.asStateFlow()

    val wishListId = MutableLiveData<String>()

    /**
     * Maps each wishlist name to its product codes. It is refilled on each successful fetch but
     * never cleared, so names from earlier fetches stay.
     */
    val productList = mutableMapOf<String?, List<String?>>()
    val responseData = MutableStateFlow<Any?>(null)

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

                    // Holds the product codes of all wishlists in one flat list. Entries without a
                    // product code are dropped, and a missing wishlist list gives an empty list.
                    responseData.value =
                        response.data?.wishlists?.flatMap {
                            it.entries!!
                        }
                            ?.mapNotNull {
                                it.product?.code
                            } ?: emptyList()

                    // The key is not sent with the request. It is only published here after a
                    // successful fetch.
                    wishListId.value = key

                    wishListModel = response.data?.wishlists?.map {
                        WishListModel(
                            products = it.entries?.map { entry ->
                                Product(
                                    code = entry.product?.code,
                                    name = entry.product?.name
                                )
                            },
                            image = it.entries?.getOrNull(0)?.product?.images?.find {
                                it.container == "product" &&
                                        it.imageType == "PRIMARY"
                            }?.url?.let {
                                "https://www.shop-media.example/$it"
                            } ?: "https://www.shop.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg",
                            isDefault = it.isDefault,
                            id = it.name
                        )
                    }



                    wishListModel?.forEach {model1 ->
                        productList[model1.id] = model1.products!!.map { product->
                            product.code
                        }
                    }
                    
                }

                is ApiResult.Error -> {
                    // On error, observers get an empty code list and no model, not the previous
                    // data.
                    responseData.value = emptyList<String>()
                    wishListModel = null
                }
            }
        }
    }

    var wishListModel: List<WishListModel>? = null

    /**
     * Emits loading first, then exactly one success or error per call.
     */
    fun removeFromWishList(id: String, code: String) = liveData {
        emit(BaseResult.loading())
        when (val response = mainRepository.removeFromWishlist(id, code)) {

            is ApiResult.Error -> emit(
                BaseResult.error(
                    message = response.message,
                    statusCode = response.code,
                    data = response.data
                )
            )

            is ApiResult.Success -> emit(
                BaseResult.success(
                    data = response.data,
                    statusCode = response.code,
                )
            )

        }

    }

    private val _cartState = MutableStateFlow<Any?>(null)
    val cartState: StateFlow<Any?> = _cartState.asStateFlow()

    fun onClearClicked() {
        viewModelScope.launch {
            // The map results are discarded. It only clears every facet value's selected flag in
            // place.
            facets?.forEach { option ->
                option.values?.map { data ->
                    data?.apply {
                        selected = false
                    }
                }
            }

            // Rebuilds the value list only for the selected facet, and never for price (ignoring
            // case). Otherwise the value list becomes null.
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
                _facetValueList.value = it
            }

            // StateFlow drops equal values, so this emits only when the value is not already true.
            _clearFlow.value = true
        }
    }

    fun getMaxPrice() {
        viewModelScope.launch {
            // The first value of the price facet becomes the maximum, e.g. a value named "250"
            // gives 250.0. The result is null when there is no price facet or it has no values. A
            // non-numeric name throws NumberFormatException.
            maxPriceValue =
                facets
                    ?.firstOrNull { it.name.equals("price", ignoreCase = true) }
                    ?.values
                    ?.firstOrNull()
                    ?.name
                    ?.toDouble()
        }
    }
}

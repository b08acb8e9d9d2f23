/*
 * Hilt-injected view model behind the wishlist screen. fetchWishlist returns a LiveData that emits
 * loading and then the result, and it also turns the response into display models in
 * wishlistModels. The two removal calls return their own LiveData, driven by helper classes. The
 * two move-to-cart calls run in viewModelScope and post to moveToCartResult or
 * singleMoveToCartResult. The helpers read the repositories and preferences through this class's
 * public properties.
 */
package com.app.lulu.view.ui.account.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi.WishListMoveToCartResponse
import com.app.lulu.data.remote.responses.account.WishlistApi.WishlistApiResponse
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.data.repository.MainRepository
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.formatCurrency

import network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WishlistViewModel @Inject constructor(
    val preferencesHandler: PreferencesHandler,
    val cartRepository: CartRepository,
    val mainRepository: MainRepository
) : ViewModel() {

    /**
     * These flows come from FlowUtils.createFlow and receive values only through send.
     */
    val loadingFlow = FlowUtils.createFlow()
    val errorFlow = FlowUtils.createFlow()
    val updateFlow = FlowUtils.createFlow()
    val removeFlow = FlowUtils.createFlow()
    /**
     * Holds the display models from the last successful fetch, with product-less wishlists
     * removed.
     */
    val wishlistModels = MutableLiveData<List<WishListModel>>()

    /**
     * Written only by MoveToCart, and stays null until the first 200 reply or error arrives.
     */
    var moveToCartResult = MutableLiveData<BaseResult<WishListMoveToCartResponse>?>()
    /**
     * Written only by MoveSingleProductToCart, on the same terms.
     */
    var singleMoveToCartResult = MutableLiveData<BaseResult<WishListMoveToCartResponse>?>()

    /**
     * Each call returns a new LiveData, and its request runs once that LiveData gets an active
     * observer.
     */
    fun fetchWishlist(): LiveData<BaseResult<WishlistApiResponse>> {
        return liveData {

            emit(BaseResult.LoadingFactory.loading())

            when (val apiResult = mainRepository.fetchWishlist()) {
                is ApiResult.Success -> {
                    val wishlistResponse = apiResult.data
                    // A success with a null body emits nothing after the loading result.
                    wishlistResponse?.let {
                        // mapTo into an ArrayList gives a mutable list, so removeIf can prune it
                        // below.
                        val wishlistModels = it.wishlists?.mapTo(arrayListOf()) { wishlist ->
                            val products = wishlist.entries?.map { entry ->
                                val product = entry.product
                                Product(
                                    code = product?.code,
                                    name = product?.name,
                                    currentPrice = product?.price?.value?.formatCurrency(),
                                    // no separate list price is shown when it equals the offer price
                                    oldPrice = if (product?.price?.value == product?.wasPrice?.toDoubleOrNull()) ""
                                        else product?.wasPrice?.toDoubleOrNull()?.formatCurrency(),
                                    imageUrl = product?.images?.find { it.format == "product" && it.imageType == "PRIMARY" }
                                        ?.url?.let { "https://www.store.example/$it" }
                                )
                            }
                            WishListModel(
                                products = products,
                                wishlistName = wishlist.name
                            )
                        }
                        // Only the display models lose empty wishlists; the emitted success still
                        // carries the raw response with all of them.
                        wishlistModels?.removeIf {
                            it.products.isNullOrEmpty()
                        }
                        // The qualifier is needed because the local wishlistModels shadows the
                        // property.
                        this@WishlistViewModel.wishlistModels.value = wishlistModels
                        emit(BaseResult(BaseResult.Status.SUCCESS, it, null, apiResult.code))
                    }
                }
                is ApiResult.Error -> emit(
                    BaseResult(
                        BaseResult.Status.ERROR,
                        apiResult.data,
                        apiResult.message,
                        apiResult.code
                    )
                )
            }

        }
    }

    /**
     * The liveData block passes itself as the collector, so the helper's emits go to the returned
     * LiveData.
     */
    fun removeWishlist(wishlistId: String) = liveData { RemoveWishlist(this@WishlistViewModel, wishlistId)(this) }

    /**
     * The helper takes the wishlist id first, so the two arguments are swapped here.
     */
    fun removeFromWishlist(productId: String, wishlistSid: String) =
        liveData { RemoveFromWishlist(this@WishlistViewModel, wishlistSid, productId)(this) }

    /**
     * Returns the launched Job, and its outcome arrives only through moveToCartResult.
     */
    fun moveToCart(wishListModel: WishListModel) = viewModelScope.launch { MoveToCart(this@WishlistViewModel, wishListModel)() }

    /**
     * The outcome arrives only through singleMoveToCartResult.
     */
    fun moveSingleProductToCart(product: Product) = viewModelScope.launch { MoveSingleProductToCart(this@WishlistViewModel, product)() }

    /** Hands [value] to the collectors of one of the flows above. */
    fun send(flow: MutableSharedFlow<Any?>, value: Any?) = viewModelScope.launch { flow.emit(value) }
}

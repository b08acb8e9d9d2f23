/*
 * Adds products to named wishlists and loads the user's wishlists through MainRepository. Each
 * call returns a LiveData that emits loading first, then a BaseResult copied from the ApiResult
 * status, data and code. A successful add also logs an analytics event and reports the product to
 * Melvalor. A successful fetch turns the response into WishListModel items and drops empty ones.
 * It publishes them to mutableWishlist before emitting SUCCESS.
 */
package com.app.lulu.view.ui.account.wishlist.bottomsheet

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.app.lulu.base.BaseResult
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.repository.MainRepository
import com.melvalor.android.Melvalor
import com.melvalor.android.promote.Product as MelvalorProduct
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ApiResult

@HiltViewModel
class WishlistBottomSheetViewModel @Inject constructor(val preferencesHandler: PreferencesHandler, val repository: MainRepository) : ViewModel() {

    val messages = MutableLiveData<String>()
    val mutableWishlist = MutableLiveData<List<WishListModel>>()
    /**
     * Read-only view of mutableWishlist; fetchWishlist replaces its whole value on success.
     */
    val wishlist: LiveData<List<WishListModel>> get() = mutableWishlist

    val mutableSelectedItem = MutableLiveData<WishListModel>()

    val selectedItem: LiveData<WishListModel> get() = mutableSelectedItem

    /**
     * Every call builds a new LiveData, and the repository call starts only once that LiveData has
     * an active observer; the repository takes productCode first and wishlistName second.
     */
    fun addToWishlist(wishlistName: String, productCode: String) = liveData {
        emit(BaseResult.loading())

        when (val result = repository.addToWishlist(productCode, wishlistName)) {
            is ApiResult.Error -> {
                emit(
                    BaseResult(
                        BaseResult.Status.ERROR, result.data,
                        result.message, result.code
                    )
                )
            }
            is ApiResult.Success -> {
                emit(
                    BaseResult(
                        BaseResult.Status.SUCCESS, result.data,
                        code = result.code
                    )
                )
                // Analytics and Melvalor are reported only after a successful add, once SUCCESS is
                // emitted.
                val bundle = Bundle()
                // The user_id key is left out entirely when no user id is stored, while location
                // falls back to an empty string.
                preferencesHandler.userId?.let { userId -> bundle.putString("user_id", userId) }
                bundle.putString("location", preferencesHandler.location ?: "")
                bundle.putString("source", "ANDROID")
                bundle.putString("item_id", productCode)
                AnalyticsTracker.getInstance()
                    .logEvent(bundle, "add_to_wishlist")

                // Nothing is sent to Melvalor when it has no global context.
                Melvalor.getInstance().globalContext?.favorite(MelvalorProduct(productCode))

            }
        }

    }


    fun fetchWishlist() = liveData {
        emit(BaseResult.loading())
        when (val result = repository.fetchWishlist()) {
            is ApiResult.Error -> {
                emit(
                    BaseResult(
                        BaseResult.Status.ERROR, result.data,
                        result.message, result.code
                    )
                )
            }
            is ApiResult.Success -> {
                val response = result.data
                // When Success carries null data, nothing more is emitted, so observers stay on
                // loading and mutableWishlist keeps its previous value.
                if (response != null) {

                       // Each wishlist becomes a WishListModel holding the code and name of every
                       // entry's product, one image URL, the default flag and the name; a null
                       // wishlists field gives an empty list.
                       val wishlists = response.wishlists?.map { wishlist ->
                            WishListModel(wishlist.entries?.map {
                                Product(
                                    code = it.product?.code,
                                    name = it.product?.name
                                )
                            },
                                // Primary product image of the first entry, or a placeholder image
                                wishlist.entries?.getOrNull(0)?.product?.images?.firstOrNull { it.format == "product" && it.imageType=="PRIMARY"
                                }?.url?.let { "https://www.store-in.example/" + it }
                                    ?: "https://www.store.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg",
                                wishlist.isDefault,
                                wishlist.name
                            )
                        }.orEmpty().toMutableList()


                    // A wishlist whose entries are null or empty has null or empty products and is
                    // removed, so if every wishlist is empty the published list is empty.
                    wishlists.removeIf { it.products.isNullOrEmpty() }


                        // The liveData block runs on the main dispatcher by default, which setting
                        // value directly needs; the list is set before SUCCESS so observers of
                        // wishlist already see it.
                        mutableWishlist.value = wishlists

                    emit(
                        BaseResult(
                            BaseResult.Status.SUCCESS, result.data,
                            code = result.code
                        )
                    )
                }
            }
        }
    }
}

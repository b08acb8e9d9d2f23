/*
 * Turns a wishlist API response into wishlist models and pushes them into the view model: the
 * per-name product code map, the wishlist list, a success result, the recently viewed and
 * recommended lists, and the product's favourite flag. The map is filled first because the later
 * steps read it.
 */
package com.app.lulu.view.ui.product_details

import androidx.lifecycle.viewModelScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.wishlist.Product
import com.app.lulu.data.models.wishlist.WishListModel
import com.app.lulu.data.remote.responses.account.WishlistApi
import kotlinx.coroutines.launch
import network.ApiResult

class WishlistResponseUpdate(
    private val response: WishlistApi.WishlistApiResponse,
    private val viewModel: DetailsViewModel,
    private val result: ApiResult.Success<WishlistApi.WishlistApiResponse>
) {
    suspend operator fun invoke() {
        // A null wishlist list leaves items null, so the map loop is skipped and null is posted.
        val items = response.wishlists?.map {
            WishListModel(
                products = it.entries?.map { product ->
                    Product(
                        name = product.product?.name,
                        code = product.product?.code
                    )
                },
                isDefault = it.isDefault,
                wishlistName = it.name,
                imageUrl = it.entries?.firstOrNull()?.product?.images?.find { image ->
                    image.format == "product" && image.imageType == "PRIMARY"
                }?.url?.let { "https://www.shop-in.example/$it" }
                    ?: "https://www.shop.example/_ui/responsive/theme-alpha/images/missing_product_EN_300x300.jpg"
            )
        }?.toMutableList()

        items?.forEach {
            // The map is keyed by name, so wishlists sharing a name overwrite each other. A
            // wishlist without entries maps to an empty list.
            viewModel.wishlistProductCodes[it.wishlistName!!] = it.products.orEmpty().mapNotNull { product ->
                product.code
            }
        }
        viewModel.wishlists.postValue(items)

        viewModel.wishlistResult.postValue(
            BaseResult(
                status = BaseResult.Status.SUCCESS,
                data = result.data,
                code = result.code
            )
        )
        // This is launched rather than awaited, so the list refresh may still be running after
        // this method returns.
        viewModel.viewModelScope.launch {
            RefreshListWithWishlist(this, viewModel)()
        }
        viewModel.productDetailsState.value?.apply {
            // The flag is recomputed from all wishlists combined, so a product in any wishlist
            // counts as favourite.
            isFav =
                viewModel.wishlistProductCodes.flatMap { it.value }
                    .contains(viewModel.productDetailsState.value?.productId)
            notifyPropertyChanged(16)
        }
    }
}

/*
 * Rebuilds the recommended products result with countInCart set on references whose target code
 * matches productId, copies the rest, and posts it back.
 */
package com.app.lulu.view.ui.product_details

import com.app.lulu.base.withData
import com.app.lulu.data.models.product_details.RecommendedProductResponse

fun updateRecommendedQuantity(viewModel: DetailsViewModel, productId: String, quantity: Int) {
    val existing = viewModel.recommendedProductsResult.value

    val updatedList =
        existing?.data?.references?.map { ref ->
            if (ref.target?.code == productId)
                ref.copy(
                    target = ref.target.copy(
                        countInCart = quantity
                    )
                )
            else
                ref.copy()
        }

    val newResult =
        viewModel.recommendedProductsResult.value?.let {
            it.withData(
                RecommendedProductResponse(references = updatedList)
            )
        }

    // postValue delivers asynchronously, so this may run off the main thread; with no current
    // result, null is posted.
    viewModel.recommendedProductsResult.postValue(newResult)
}

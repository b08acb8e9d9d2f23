/*
 * Asks the cart repository which products cannot be served for an area code and reports the answer
 * on a LiveData scope as BaseResult values. The repository's success and error results are copied
 * over field by field. Beyond its constructor arguments it keeps no state, so each LiveData built
 * from it makes its own request.
 */
package com.app.lulu.view.ui.account.location

import androidx.lifecycle.LiveDataScope
import com.app.lulu.base.BaseResult
import network.ApiResult

class NonServiceableProductsFunction(
    private val viewModel: LocationCitiesViewModel,
    private val areaCode: String,
) {

    /**
     * Emits loading first, then exactly one success or error result for this area code.
     */
    suspend operator fun invoke(lifeCycleScope: LiveDataScope<BaseResult<Any?>>) {
        lifeCycleScope.emit(BaseResult.loading())

        // The call suspends here after loading has been emitted, so observers see loading for the
        // length of the request.
        when (val response = viewModel.cartRepository.getNonServiceAbleProducts(areaCode)) {
            is ApiResult.Success -> {
                lifeCycleScope.emit(
                    BaseResult(
                        status = BaseResult.Status.SUCCESS,
                        data = response.data,
                        message = null,
                        code = response.code
                    )
                )
            }

            is ApiResult.Error -> {
                // Unlike success, the error result keeps the message and whatever data the error
                // carried.
                lifeCycleScope.emit(
                    BaseResult(
                        status = BaseResult.Status.ERROR,
                        data = response.data,
                        message = response.message,
                        code = response.code
                    )
                )
            }
        }
    }

}

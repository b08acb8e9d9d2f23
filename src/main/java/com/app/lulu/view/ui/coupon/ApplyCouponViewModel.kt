/*
 * Holds the coupon screen's state and uses CartRepository to list, apply and remove cart vouchers.
 * Each repository call runs in viewModelScope and posts its outcome as a BaseResult on its own
 * LiveData. A Success result is posted only when its code is 200; any other code posts nothing. An
 * Error result is posted as ERROR with the first server error message. User-facing text goes out
 * separately through messages. Calling getAppliedVouchers first fills appliedCoupons, which
 * onApplyClicked uses to reject a duplicate code without a network call.
 */
package com.app.lulu.view.ui.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import message.Message

import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.cart.VoucherModels.AppliedVouchersResponse
import com.app.lulu.data.remote.responses.cart.VoucherModels.ApplyVoucherResponse
import com.app.lulu.data.remote.responses.cart.VoucherModels.DeleteVoucherResponse
import com.app.lulu.data.repository.CartRepository
import com.app.lulu.utils.FlowUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import network.ApiResult

@HiltViewModel
class ApplyCouponViewModel @Inject constructor(private val cartRepository: CartRepository) : ViewModel() {

    /**
     * Only getAppliedVouchers assigns this, on a 200 response, so applying or deleting a voucher
     * does not change it. While it is null, the duplicate check in onApplyClicked is skipped.
     */
    var appliedCoupons: Array<String>? = null
    private val mutableState = FlowUtils.createEventFlow<Boolean>()
    val state = mutableState.asSharedFlow()

    /**
     * The entered code that onApplyClicked reads; it is reset to an empty string after a 200
     * apply.
     */
    val couponCode = MutableLiveData<String>()

    private val mutableAppliedVouchers =
        MutableLiveData<BaseResult<AppliedVouchersResponse>>()
    val appliedVouchers: LiveData<BaseResult<AppliedVouchersResponse>> =
        mutableAppliedVouchers

    private val mutableApplyResult =
        MutableLiveData<BaseResult<ApplyVoucherResponse>>()
    val applyResult: LiveData<BaseResult<ApplyVoucherResponse>> =
        mutableApplyResult

    /**
     * The one extra buffer slot lets tryEmit hand a message to a collector that has not resumed
     * yet. With no collector subscribed, the message is dropped.
     */
    val messages: MutableSharedFlow<Message> =
        MutableSharedFlow(extraBufferCapacity = 1)

    private val mutableDeleteResult =
        MutableLiveData<BaseResult<DeleteVoucherResponse>>()
    val deleteResult: LiveData<BaseResult<DeleteVoucherResponse>> =
        mutableDeleteResult

    fun getAppliedVouchers() {
        // Loading is posted synchronously before the launch, so observers see it before any
        // response arrives.
        mutableAppliedVouchers.value = BaseResult.loading()
        viewModelScope.launch {
            when (val result = cartRepository.getAppliedVouchers()) {
                is ApiResult.Success<*> -> {
                    if (result.code == 200) {
                        val appliedVouchers =
                            result.data as AppliedVouchersResponse?
                        mutableAppliedVouchers.value = BaseResult(
                            BaseResult.Status.SUCCESS,
                            appliedVouchers,
                            null,
                            result.code
                        )

                        // Codes "A", null and "B" become ["A", "B"]; a missing voucher list leaves
                        // this null.
                        appliedCoupons = appliedVouchers?.appliedVouchers?.mapNotNull { it.voucherCode }?.toTypedArray()
                    }
                }

                is ApiResult.Error -> {
                    val data = result.body
                    // Falls back to an empty message when the body or its error list is absent.
                    val message = data?.appliedErrors?.firstOrNull()?.errorMessage ?: ""
                    mutableAppliedVouchers.value = BaseResult(
                        BaseResult.Status.ERROR,
                        data,
                        message,
                        result.code
                    )
                }
            }
        }
    }

    fun onApplyClicked() {
        val couponCode = couponCode.value
        if (couponCode.isNullOrEmpty()) {
            messages.tryEmit(Message.Error("Enter coupon code"))
            return
        }

        // Check if coupon is already applied
        if (appliedCoupons?.contains(couponCode) == true) {
            messages.tryEmit(Message.Error("Coupon already applied"))
            return
        }

        // Loading goes out on both channels: as a message and as the apply LiveData state.
        messages.tryEmit(Message.Loading())
        mutableApplyResult.value = BaseResult.loading()

        viewModelScope.launch {
            // The qualifier reaches the LiveData property, which the local val couponCode shadows.
            when (val result = cartRepository.applyVoucher(this@ApplyCouponViewModel.couponCode.value!!)) {
                is ApiResult.Success<*> -> {
                    if (result.code == 200) {
                        this@ApplyCouponViewModel.couponCode.value = ""
                        mutableApplyResult.value = BaseResult(
                            BaseResult.Status.SUCCESS,
                            result.data as ApplyVoucherResponse?,
                            null,
                            result.code
                        )
                    }
                }

                is ApiResult.Error -> {
                    val response = result.body
                    val errorCode = response?.applyVoucherErrors?.firstOrNull()?.errorMessage
                    mutableApplyResult.value = BaseResult(
                        BaseResult.Status.ERROR,
                        response,
                        errorCode ?: "",
                        result.code
                    )

                    // Maps the server's error key to text. A null key or any unknown key,
                    // including a missing body, falls back to the valid-code message.
                    when (errorCode) {
                        "coupon.invalid.code.provided" -> messages.tryEmit(Message.Error("Please enter a valid coupon code"))
                        "coupon.already.redeemed" -> messages.tryEmit(Message.Error("Coupon already applied"))
                        else -> messages.tryEmit(Message.Error("Please enter a valid coupon code"))
                    }
                }
            }
        }
    }

    /**
     * No loading state is posted here, so deleteResult keeps its previous value until the response
     * arrives. appliedCoupons is not updated either.
     */
    fun deleteVoucher(couponCode: String) {
        viewModelScope.launch {
            when (val result = cartRepository.deleteVoucher(couponCode)) {
                is ApiResult.Success<*> -> {
                    if (result.code == 200) {
                        mutableDeleteResult.value = BaseResult(
                            BaseResult.Status.SUCCESS,
                            result.data as DeleteVoucherResponse?,
                            null,
                            result.code
                        )
                    }
                }

                is ApiResult.Error -> {
                    val data = result.body
                    val message = data?.deleteVoucherErrors?.firstOrNull()?.errorMessage ?: ""
                    mutableDeleteResult.value = BaseResult(
                        BaseResult.Status.ERROR,
                        result.body,
                        message,
                        result.code
                    )
                }
            }
        }
    }
}

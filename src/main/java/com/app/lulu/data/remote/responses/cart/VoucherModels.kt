/*
 * Decodes the voucher replies: the applied vouchers and their errors, and the errors from applying
 * or deleting one.
 */
package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

class VoucherModels {
    /**
     * Each list is null when its key is absent, not empty.
     */
    @Serializable
    data class AppliedVouchersResponse(
        val appliedVouchers: List<Voucher>? = null,
        val appliedErrors: List<VoucherError>? = null
    )

    /**
     * The apply and delete replies carry only their error lists.
     */
    @Serializable
    data class ApplyVoucherResponse(
        val applyVoucherErrors: List<VoucherError>? = null
    )

    @Serializable
    data class DeleteVoucherResponse(
        val deleteVoucherErrors: List<VoucherError>? = null
    )

    @Serializable
    data class Voucher(
        val voucherCode: String? = null,
        val name: String? = null
    )

    // errorMessage carries a message key such as "coupon.invalid.code.provided".
    @Serializable
    data class VoucherError(
        val errorMessage: String? = null
    )
}

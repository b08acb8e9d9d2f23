/*
 * Holds the gift-card validation reply as decoded by kotlinx.serialization.
 */
package com.app.lulu.data.remote.responses.payment

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing JSON keys decode to null instead of failing.
 */
@Serializable
data class ValidateGiftCardResponse(
    val amount: Double? = null,
    val approvalCode: String? = null,
    val barcode: String? = null,
    val cancelAmount: Double? = null,
    val cardNumber: String? = null,
    val currencyIso: String? = null,
    val message: String? = null,
    val originalBatchNumber: Int? = null,
    val originalTransactionId: Int? = null,
    val remainingAnount: Double? = null
)

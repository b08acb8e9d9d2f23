/*
 * Gift card validation request; every field is an optional, null-defaulting string.
 */
package com.app.lulu.data.models.payment

import kotlinx.serialization.Serializable

@Serializable
data class ValidateGiftCardRequest(
    val barcode: String? = null,
    val cardNumber: String? = null,
    val cardPin: String? = null,
    val amount: String? = null
)

/*
 * Holds a card transaction result decoded from JSON with kotlinx.serialization, mapping each
 * property to the exact key in its @SerialName.
 */
package com.app.lulu.data.remote.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes as null
 * instead of failing, and callers must null-check each value.
 */
@Serializable
data class ApplyGiftCardResponse(
    @SerialName("amount")
    val amount: Double? = null,
    @SerialName("approvalCode")
    val approvalCode: String? = null,
    @SerialName("cancelAmount")
    val cancelAmount: Double? = null,
    @SerialName("cardNumber")
    val cardNumber: String? = null,
    @SerialName("originalBatchNumber")
    val originalBatchNumber: Int? = null,
    @SerialName("originalTransactionId")
    val originalTransactionId: Int? = null,
    @SerialName("remainingAnount")
    val remainingAnount: Double? = null,
    @SerialName("transactionDescription")
    val transactionDescription: String? = null,
    @SerialName("transactionStatus")
    val transactionStatus: String? = null
)

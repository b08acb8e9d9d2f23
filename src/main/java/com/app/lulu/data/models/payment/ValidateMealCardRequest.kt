/*
 * Serializable meal card request carrying barcode, number, PIN and amount, all as optional
 * strings.
 */
package com.app.lulu.data.models.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps three of the properties to differently named JSON keys.
 */
@Serializable
data class ValidateMealCardRequest(
    @SerialName("mealBarcode")
    val barcode: String? = null,
    @SerialName("mealCardNumber")
    val cardNumber: String? = null,
    @SerialName("mealCardPin")
    val cardPin: String? = null,
    val amount: String? = null,


    )

/*
 * Optional address ids and delivery note, all defaulting to null.
 */
package com.app.lulu.data.models.cart

import kotlinx.serialization.Serializable

@Serializable
data class ShippingAndBillingJson (
    val addressId:String?=null,
    val billingAddressId:String?=null,
    val deliveryNote:String?=null

)

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

    /**
     * Every field defaults to null, so entries missing any key still decode; callers must handle
     * null quantity, prices and product.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.EntryXXXXX")
    data class EntryXXXXX(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePriceXXX? = null,
        val deliveryPointOfService: DeliveryPointOfServiceXXX? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: ProductXXX? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPriceXXX? = null,
        val updateable: Boolean? = null
    )

package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.Serializable

@Serializable
class SavedCartApi {
    /**
     * Every field defaults to null, so a response missing any key still decodes, and callers must
     * null-check each value, including entryNumber and quantity.
     */
    @Serializable
    data class GroupedEntry(
        val code: String? = null,
        val deliveryCost: Double? = null,
        val deliveryTax: Double? = null,
        val deliveryTimeSlot: String? = null,
        val groupedDisplayName: String? = null,
        val groupedEntries: List<GroupedEntryX>? = null,
        val isGiftCard: Boolean? = null,
        val isGroceryProductExist: Boolean? = null
    )

    /**
     * One element of GroupedEntry.groupedEntries, following the same all-optional rule.
     */
    @Serializable
    data class GroupedEntryX(
        val allowSubstitution: Boolean? = null,
        val basePrice: BasePriceXX? = null,
        val deliveryPointOfService: DeliveryPointOfServiceX? = null,
        val entryNumber: Int? = null,
        val isAvailableForExpress: Boolean? = null,
        val product: ProductXX? = null,
        val quantity: Int? = null,
        val totalPrice: TotalPriceXX? = null,
        val updateable: Boolean? = null
    )
}

package com.app.lulu.data.remote.responses.cart

/**
 * This class holds no fields of its own; it only groups nested types.
 */
@kotlinx.serialization.Serializable
class SavedCartApi {

    /**
     * Every field defaults to null, so a response that omits any key still decodes, and callers
     * must handle each value being absent.
     */
    @kotlinx.serialization.Serializable
    data class Address(
        val country: Country? = null,
        val defaultAddress: Boolean? = null,
        val formattedAddress: String? = null,
        val id: String? = null,
        val line1: String? = null,
        val line2: String? = null,
        val luluArea: LuluArea? = null,
        val luluCity: LuluCity? = null,
        val postalCode: String? = null,
        val region: Region? = null,
        val shippingAddress: Boolean? = null,
        val town: String? = null,
        val visibleInAddressBook: Boolean? = null
    )

}

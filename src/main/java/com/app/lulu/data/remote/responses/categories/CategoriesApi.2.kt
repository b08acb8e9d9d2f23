package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CategoriesApi {
    /**
     * Every property defaults to null, so a JSON object missing any of these keys still decodes; a
     * missing key and an explicit null give the same value.
     */
    @Serializable
    data class EntryXXXX(
        @SerialName("item")
        val item: ItemXXXX? = null,
        @SerialName("itemtype")
        val itemtype: String? = null,
        @SerialName("name")
        val name: String? = null,
        @SerialName("uid")
        val uid: String? = null
    )

    @Serializable
    data class Item(
        @SerialName("categoryCode")
        val categoryCode: String? = null,
        @SerialName("linkName")
        val linkName: String? = null,
        @SerialName("url")
        val url: String? = null
    )

    /**
     * Same three JSON keys as Item and ItemXX, but a separate type, so changing one does not
     * change the others.
     */
    @Serializable
    data class ItemX(
        @SerialName("categoryCode")
        val categoryCode: String? = null,
        @SerialName("linkName")
        val linkName: String? = null,
        @SerialName("url")
        val url: String? = null
    )

    @Serializable
    data class ItemXX(
        @SerialName("categoryCode")
        val categoryCode: String? = null,
        @SerialName("linkName")
        val linkName: String? = null,
        @SerialName("url")
        val url: String? = null
    )

}

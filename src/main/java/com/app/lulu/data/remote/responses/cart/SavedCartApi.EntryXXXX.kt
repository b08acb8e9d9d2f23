package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

    /**
     * Both fields default to null, so pairs missing either key still decode.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.EntryXXXX")
    data class EntryXXXX(
        val key: String? = null,
        val value: String? = null
    )

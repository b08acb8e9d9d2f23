package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

    /**
     * Same shape as EntryXXXX, but its own serial name keeps their descriptors distinct.
     */
    @Serializable
    @SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.EntryXXXXXX")
    data class EntryXXXXXX(
        val key: String? = null,
        val value: String? = null
    )

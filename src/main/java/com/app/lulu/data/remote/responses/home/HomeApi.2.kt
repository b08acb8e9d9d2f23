package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class HomeApi {
    /**
     * The JSON key "URL" maps to uRL, and every field defaults to null, so absent keys decode
     * without error.
     */
    @Serializable
    data class EnX(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )

    @Serializable
    data class EnXX(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )

    /**
     * An empty JSON object decodes, leaving both fields null.
     */
    @Serializable
    data class HomeApiResponse(
        val cmsComponents: List<CmsComponent>? = null,
        val uid: String? = null
    )
    
    @Serializable
    data class ExclusiveBadge(
        val url: String? = null
    )
}

package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
class HomeApi {
    @Serializable
    data class BadgeIcon(
        val url: String? = null
    )

    @Serializable
    data class Banner(
        val media: Media? = null,
        val name: String? = null,
        val uid: String? = null,
        val urlLink: String? = null
    )

    @Serializable
    data class ComponentTitle(
        val en: String? = null
    )

    /**
     * The JSON key "URL" is read into uRL; other properties use their own names as keys.
     */
    @Serializable
    data class En(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )
}

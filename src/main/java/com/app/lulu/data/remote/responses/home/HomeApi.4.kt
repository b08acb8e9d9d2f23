package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class HomeApi {
    /**
     * Every field defaults to null, so JSON missing any key still decodes; the "URL" key fills
     * uRL.
     */
    @Serializable
    data class Media(
        val altText: String? = null,
        val code: String? = null,
        val downloadURL: String? = null,
        @SerialName("URL")
        val uRL: String? = null
    )

    @Serializable
    data class MediaX(
        val en: String? = null
    )

    @Serializable
    data class MediumBanner1(
        val en: En? = null
    )

    @Serializable
    data class MediumBanner1Text(
        val en: String? = null
    )

    @Serializable
    data class MobileMedia(
        val en: String? = null
    )
}

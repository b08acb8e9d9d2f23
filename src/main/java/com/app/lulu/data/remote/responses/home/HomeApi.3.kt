package com.app.lulu.data.remote.responses.home

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object missing any key still decodes instead of
 * throwing.
 */
class HomeApi {

    @Serializable
    data class LargeBanner1(
        val en: String? = null
    )

    @Serializable
    data class LargeBanner1Text(
        val en: String? = null
    )

    @Serializable
    data class LinkToggle(
        val external: Boolean? = null,
        val urlLink: String? = null
    )

    @Serializable
    data class Image(
        val altText: String? = null,
        val format: String? = null,
        val galleryIndex: String? = null,
        val imageType: String? = null,
        val url: String? = null
    )
}

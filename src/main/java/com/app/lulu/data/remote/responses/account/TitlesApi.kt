/*
 * Decodes the list of titles, each a code and a name.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class TitlesApi {
    @Serializable
    data class TitlesApiResponse(
        val titles: List<Title>? = null
    ) {
        /**
         * False both when titles is null and when it is an empty list.
         */
        fun isNotEmpty() = !titles.isNullOrEmpty()
    }

    @Serializable
    data class Title(
        val code: String? = null,
        val name: String? = null
    )
}

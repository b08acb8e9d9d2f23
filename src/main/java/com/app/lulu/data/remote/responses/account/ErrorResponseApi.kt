/*
 * Holds a serializable error body; either field may be missing and then decodes as null.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

interface ErrorResponseApi {

    @Serializable
    data class ErrorResponse(
        val error: String? = null,
        val error_description: String? = null
    )
}

/*
 * Holds a serializable status reply; status must be present, while message defaults to null.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

interface ForgotPasswordApi {

    @Serializable
    data class ForgotPasswordResponse(
        val status: String,
        val message: String? = null
    )
}

/*
 * Decodes an OTP verification reply into tokens and customer identity; each field becomes null
 * when its key is absent.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class VerifyOTPApi {
    @Serializable
    data class VerifyOTPResponse(
        val accessToken: String? = null,
        val refreshToken: String? = null,
        val uid: String? = null,
        val customerId: String? = null,
        val email: String? = null
    )
}

/*
 * Serializable request and reply bodies for resetting a password with an OTP; the request sends
 * userId under the JSON key uid.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ResetPasswordApi {
    @Serializable
    data class ResetPasswordRequest(
        @SerialName("uid") val userId: String, val otp: String, val newPassword: String
    )

    @Serializable
    data class ResetPasswordResponse(
        val status: String
    )

}

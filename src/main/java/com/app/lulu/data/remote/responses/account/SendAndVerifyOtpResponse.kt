/*
 * Serializable body for an OTP send-or-verify reply, holding one required status string.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

@Serializable
data class SendAndVerifyOtpResponse(
    val status: String
)

/*
 * Serializable body pairing a mobile number with an OTP; both fields are nullable.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

@Serializable
data class VerifyOtpJson(
    val mobileNumber: String?,
    val otp: String?
)

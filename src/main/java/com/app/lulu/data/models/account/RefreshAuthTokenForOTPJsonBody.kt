/*
 * Serializable body holding a refresh token and a uid, both optional and null by default.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

@Serializable
data class RefreshAuthTokenForOTPJsonBody(
    val refreshToken:String? = null,
    val uid:String? = null
)

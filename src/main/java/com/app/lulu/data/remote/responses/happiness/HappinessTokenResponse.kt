/*
 * Holds a decoded token reply whose three text fields default to null when their keys are absent.
 */
package com.app.lulu.data.remote.responses.happiness

import kotlinx.serialization.Serializable

@Serializable
data class HappinessTokenResponse(
    val status: String? = null,
    val token: String? = null,
    val validity: String? = null
)

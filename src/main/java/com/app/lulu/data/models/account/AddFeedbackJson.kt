/*
 * Holds the feedback fields that kotlinx.serialization encodes; each field defaults to null, so
 * any subset can be built.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

@Serializable
data class AddFeedbackJson(
    val email: String? = null,
    val feedback: String? = null,
    val mobileNumber: String? = null,
    val name: String? = null,
    val comment: String? = null,
    val orderId: String? = null,
    val productId: String? = null,
)

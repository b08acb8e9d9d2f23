/*
 * Holds a decoded balance reply, and every field defaults to null, so JSON that leaves a key out
 * still decodes.
 */
package com.app.lulu.data.remote.responses.happiness

import kotlinx.serialization.Serializable

@Serializable
data class HappinessBalanceResponse(
    val balance: Double? = null,
    val conversionPoints: Double? = null,
    val conversionText: String? = null,
    val convertedBalance: Double? = null
)

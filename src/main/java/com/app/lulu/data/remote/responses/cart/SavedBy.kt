package com.app.lulu.data.remote.responses.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class SerialName names the descriptor only; JSON keys still follow property names.
 */
@Serializable
@SerialName("com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedBy")
data class SavedBy(
	val name: String? = null,
	val uid: String? = null
)

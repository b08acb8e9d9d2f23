/*
 * Holds an old and a new password string for serialization; neither field has a default, so both
 * must be passed.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

class ChangePasswordJson {
    @Serializable
    data class ChangePasswordJsonBody(
        val old: String?,
        val new: String?
    )
}

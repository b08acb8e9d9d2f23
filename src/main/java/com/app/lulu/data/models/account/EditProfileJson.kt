/*
 * Profile fields for kotlinx.serialization, nested in an otherwise empty class. Every field
 * defaults to null, so a caller can set only some of them.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

class EditProfileJson {
    @Serializable
    data class EditProfileJsonBody(
        val firstName: String? = null,
        val lastName: String? = null,
        val mobilePhone: String? = null,
        val optinEmail: Boolean? = null,
        val optinSms: Boolean? = null,
        val dob: String? = null,
        val gender: String? = null
    )
}

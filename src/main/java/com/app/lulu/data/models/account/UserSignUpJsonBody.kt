/*
 * Serializable sign-up request body, nested in an outer class that holds no state of its own.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class UserSignUpJson {
    /**
     * Fields are nullable with no defaults, so every constructor argument must be passed, even if
     * null.
     */
    @Serializable
    @SerialName("com.app.lulu.data.models.account.UserSignUpJson.UserSignUpJsonBody")
    data class UserSignUpJsonBody(
        val firstName: String?,
        val lastName: String?,
        val mobilePhone: String?,
        val optinEmail: String?,
        val optinSms: String?,
        val happinessTermsCheck: String?,
        val password:String?,
        val uid:String?
    )
}

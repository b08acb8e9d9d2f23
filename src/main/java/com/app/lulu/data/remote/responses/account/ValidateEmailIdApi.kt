/*
 * Holds the decoded reply to an email check for kotlinx.serialization; nullable fields with null
 * defaults let missing keys decode to null.
 */
package com.app.lulu.data.remote.responses.account

import kotlinx.serialization.Serializable

class ValidateEmailIdApi {
    @Serializable
    data class ValidateEmailIdResponse(
        val customerExist: Boolean? = null,
        val hybrisCustomer: Boolean? = null,
        val errors: List<Error>? = null
    )

    /**
     * One item of the errors list, with every field optional.
     */
    @Serializable
    data class Error(
        val message: String? = null,
        val reason: String? = null,
        val subject: String? = null,
        val subjectType: String? = null,
        val type: String? = null
    )
}

/*
 * Serializable user profile in which name, email and phone are required, while newsletter opt-in,
 * gender and dob have defaults.
 */
package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsPrefModel(
    val firstName:String,
    val lastName:String,
    val email:String,
    val phoneNumber:String,
    val optInNewsletter: Boolean = false ,
    val gender: String =  "",
    val dob: String = ""
)

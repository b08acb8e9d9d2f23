/*
 * Holds a review record decoded with kotlinx.serialization; every field is nullable and defaults
 * to null, so keys absent from the payload decode to null instead of failing, and the nested
 * Principal carries identity, verification and opt-in flags.
 */
package com.app.lulu.data.remote.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class AddReviewResponse (
    val alias:String? = null,
    val comment:String? = null,
    val date:String? = null,
    val disLikeCount:Int? = null,
    val displayDate:String? = null,
    val headline:String? = null,
    val id:String? = null,
    val likeCount:Int? = null,
    val principal: Principal? = null,
    val rating:Double? = null
){
    @Serializable
    data class Principal (
        val emailVerified:Boolean? = null,
        val hybrisCustomer:Boolean? = null,
        val loyaltyEnable:Boolean? = null,
        val name:String? = null,
        val optinEmail:Boolean? = null,
        val optinSms:Boolean? = null,
        val phoneVerified:Boolean? = null,
        val uid:String? = null
    )
}

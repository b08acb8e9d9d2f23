/*
 * Review record whose string fields all default to empty, so kotlinx.serialization decoding
 * tolerates any missing field.
 */
package com.app.lulu.data.models.orders.review

import kotlinx.serialization.Serializable

@Serializable
data class AddReviewJson(
    val alias: String = "",
    val comment: String = "",
    val date: String = "",
    val disLikeCount: String = "",
    val headline: String = "",
    val id: String = "",
    val likeCount: String = "",
    val principal: String = "",
    val rating: String = ""
)

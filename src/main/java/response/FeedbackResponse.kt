package response

import kotlinx.serialization.Serializable

/** The reply to a feedback sent: its status. */
@Serializable
data class FeedbackResponse(val status: String? = null)

// Stand-in for the marketing-cloud push SDK's push manager, which no registry serves: it keeps the
// device's push switch, the push token and the marketing messages handed to it.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageManager {
    var isPushEnabled = false
        private set

    fun enablePush() {
        isPushEnabled = true
    }

    var token: String? = null
        private set

    /** The marketing messages received, oldest first; with no marketing server none is shown. */
    val messages = mutableListOf<RemoteMessage>()

    fun setPushToken(token: String) {
        this.token = token
    }

    /**
     * Keeps any message, marketing or not, always returning true; the library handles only
     * marketing messages.
     */
    fun handleMessage(message: RemoteMessage) = messages.add(message)

    companion object {
        /** A marketing message names its source in the data key "source". */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage) = message.data["source"] == "marketing-cloud"
    }
}

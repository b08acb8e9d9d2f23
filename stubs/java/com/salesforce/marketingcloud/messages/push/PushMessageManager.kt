// Stand-in for the marketing-cloud push SDK's push manager, which no registry serves: it keeps the
// device's push switch.
package com.salesforce.marketingcloud.messages.push

class PushMessageManager {
    var isPushEnabled = false
        private set

    fun enablePush() {
        isPushEnabled = true
    }
}

// Stand-in for the marketing-cloud push SDK, which no registry serves: with no marketing server it
// keeps the contact registration and the push switch on this device, with the members the app calls.
package com.salesforce.marketingcloud

import com.salesforce.marketingcloud.messages.push.PushMessageManager
import org.json.JSONObject

class MarketingCloudSdk private constructor() {
    val registrationManager = RegistrationManager()
    val pushMessageManager = PushMessageManager()

    /** The SDK's state as JSON: the current registration under "RegistrationManager". */
    val sdkState: JSONObject
        get() = JSONObject().put(
            "RegistrationManager",
            JSONObject().put("current_registration", JSONObject(registrationManager.registration()))
        )

    companion object {
        // One instance, made on first use; requestSdk hands it over at once on the caller's
        // thread, where the library first needs init and may call back later.
        private val sdk by lazy { MarketingCloudSdk() }

        /** Hands the SDK to [ready]; here it is ready at once. */
        @JvmStatic
        fun requestSdk(ready: (MarketingCloudSdk) -> Unit) = ready(sdk)
    }
}

/** The contact key and attributes that the device is registered with. */
class RegistrationManager {
    private var contactKey: String? = null
    private val attributes = mutableMapOf<String, String>()

    @Synchronized
    internal fun registration(): Map<String, Any?> = mapOf("contactKey" to contactKey, "attributes" to attributes.toMap())

    fun edit() = Editor()

    /** Changes collected until [commit], which applies them and tells whether anything changed. */
    inner class Editor {
        private var key: String? = null
        private val changes = mutableMapOf<String, String>()

        fun setContactKey(contactKey: String) = apply { key = contactKey }

        fun setAttribute(name: String, value: String) = apply { changes[name] = value }

        fun commit(): Boolean = synchronized(this@RegistrationManager) {
            val before = registration()
            key?.let { contactKey = it }
            attributes.putAll(changes)
            before != registration()
        }
    }
}

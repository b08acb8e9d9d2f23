/*
 * Starts listening for one SMS the user may consent to share with the app.
 */
package sms

import android.app.Activity
import com.google.android.gms.auth.api.phone.SmsRetriever

/** Starts the SMS user-consent flow: the next message with a code is offered to the screen's receiver. */
class SmsClient(private val activity: Activity) {
    /**
     * A null sender accepts a message from any number. The returned Task only says whether
     * listening began, and the message comes later as a broadcast.
     */
    fun start() = SmsRetriever.getClient(activity).startSmsUserConsent(null)
}

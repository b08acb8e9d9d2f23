/*
 * A stand-in for the analytics SDK behind the app's event tracker (Firebase Analytics, whose
 * dependencies no registry serves): each event goes to the app's log with its parameters.
 */
package analytics

import android.os.Bundle
import logging.AppLog

class AnalyticsTracker private constructor() {

    fun logEvent(bundle: Bundle, name: String) =
        AppLog.info("event $name ${bundle.keySet().associateWith { bundle.getString(it) }}")

    companion object {
        private val instance = AnalyticsTracker()

        fun getInstance() = instance
    }
}

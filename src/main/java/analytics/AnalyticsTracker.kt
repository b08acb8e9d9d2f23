package analytics

import android.os.Bundle
import logging.AppLog

/**
 * The app's analytics events: each event is logged by name with its parameters. One instance for
 * the app, as the screens reach it through getInstance().
 */
class AnalyticsTracker private constructor() {
    fun logEvent(parameters: Bundle, name: String) = AppLog.info("event $name: $parameters")

    fun trackGAEvent(parameters: Bundle, name: String) = logEvent(parameters, name)

    companion object {
        private val instance = AnalyticsTracker()

        fun getInstance() = instance
    }
}

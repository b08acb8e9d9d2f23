// Stand-in for the app's analytics service (a hosted event store that can't be had here): it
// keeps each event the app logs, with its parameters, and writes it to the log.
package analytics

import android.os.Bundle
import logging.AppLog

class AnalyticsTracker private constructor() {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(params: Bundle, name: String) {
        events += name to params
        AppLog.log("analytics $name ${params.keySet().associateWith { params.get(it) }}")
    }

    companion object {
        private val instance = AnalyticsTracker()

        fun getInstance() = instance
    }
}

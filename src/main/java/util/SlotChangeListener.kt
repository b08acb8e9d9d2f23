/*
 * Turns preference change callbacks into channel sends, sending the handler's current slot rather
 * than the changed value.
 */
package util

import android.content.SharedPreferences
import com.app.lulu.data.local.preference.PreferencesHandler
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the current delivery slot into the flow each time the stored slot changes.
 */
class SlotChangeListener(
    private val scope: ProducerScope<String?>,
    private val handler: PreferencesHandler
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // trySend never suspends the callback's thread, so a value the channel cannot take is
        // dropped.
        if (key == PreferencesHandler.KEY_SELECTED_SLOT) scope.trySend(handler.currentSlot())
    }
}

package com.app.lulu.data.local.preference

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import util.SlotChangeListener

class PreferencesHandler(private val preferences: SharedPreferences) {

    // Emits the current slot, then again whenever the preferences change.
    val slotFlow = callbackFlow {
        // Sent before the listener is registered, so a collector gets a value even if nothing ever
        // changes.
        trySend(currentSlot())

        val listener = SlotChangeListener(this, this@PreferencesHandler)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Suspends until collection is cancelled, then unregisters the listener. callbackFlow
        // fails if the block ends without awaitClose.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}

// Stand-in for Firebase Remote Config, which the registry does not serve. There is no config
// server here: a fetch activates nothing, so every key keeps its default ("" for a string).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long)

class FirebaseRemoteConfig internal constructor() {
    /**
     * The settings are dropped here, whereas Firebase applies them, such as the minimum fetch
     * interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** True when fetched values were activated: never, with no server to fetch them from. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** The active value of [key]: with nothing fetched, a string's default "". */
    fun getString(key: String) = ""

    internal companion object {
        val instance = FirebaseRemoteConfig()
    }
}

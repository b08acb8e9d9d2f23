// Stand-in for the Kotlin entry points of Firebase Remote Config (not served by the registry).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

class RemoteConfigSettingsBuilder {
    var minimumFetchIntervalInSeconds = 43200L
}

fun remoteConfigSettings(init: RemoteConfigSettingsBuilder.() -> Unit) =
    FirebaseRemoteConfigSettings(RemoteConfigSettingsBuilder().apply(init).minimumFetchIntervalInSeconds)

/*
 * Starts the app: records instance, runs the Hilt base's onCreate, then calls Melvalor.initialize
 * with the application.
 */
package com.app.lulu

import android.app.Application
import com.melvalor.android.Melvalor
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        // Set before super.onCreate so that whatever runs there can already read instance.
        instance = this
        super.onCreate()
        Melvalor.initialize(this)
    }

    companion object {
        /** The running application, for the helpers that reach system services without a context. */
        lateinit var instance: App
            private set
    }
}

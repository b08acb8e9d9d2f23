/*
 * Answers whether the app has any session, from the preferences stored under its package name.
 */
package session

import android.content.Context
import com.app.lulu.App
import com.app.lulu.data.local.preference.PreferencesHandler

/** Whether the app has a session: a signed-in customer, or a guest with the token that the splash stored. */
object SessionManager {
    /**
     * Builds a new handler on each call over "<package>_preferences", and a null or empty guest
     * token counts as none.
     */
    fun isLoggedIn() =
        PreferencesHandler(App.instance.getSharedPreferences("${App.instance.packageName}_preferences", Context.MODE_PRIVATE))
            .let { it.isLoggedIn() || !it.getGuestToken().isNullOrEmpty() }
}

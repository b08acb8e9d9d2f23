package session

import android.content.Context
import com.app.lulu.App
import com.app.lulu.data.local.preference.PreferencesHandler

/** The signed-in state for screens that have no preferences of their own. */
object SessionManager {
    fun isLoggedIn() =
        PreferencesHandler(App.instance.getSharedPreferences("${App.instance.packageName}_preferences", Context.MODE_PRIVATE)).isLoggedIn()
}

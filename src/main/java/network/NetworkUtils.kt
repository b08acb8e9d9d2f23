/*
 * Reports whether the active network is connected; when there is no active network it returns
 * false.
 */
package network

import android.net.ConnectivityManager
import com.app.lulu.App

/** The connectivity check, on the application's connectivity service. */
object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        App.instance.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}

/*
 * Sends messages to Logcat under one tag, with several names for the same levels.
 */
package logging

import android.util.Log

/**
 * The app's log: messages and failures go to Logcat under one tag.
 */
object AppLog {
    private const val TAG = "AppLog"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logMessage(message: String) = log(message)

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }

    fun logException(e: Exception) = error(e)

    fun v(message: String) {
        Log.v(TAG, message)
    }

    fun e(e: Throwable) = error(e)

    fun w(message: String) {
        Log.w(TAG, message)
    }

    /**
     * The text form of logError writes at warning level, while the Throwable form writes at error
     * level with the stack trace.
     */
    fun logError(message: String) = w(message)

    fun logError(e: Throwable) = error(e)
}

/*
 * Runs one of four timer jobs chosen by the type code, casting target to the object that job
 * needs. Type 0 advances a looping three-dot loader and posts a repaint to the UI thread, or
 * cancels the task once the loader stops animating. Type 1 flushes stored analytics events when
 * the device has a network. Type 2 hands this task to the socket executor, and any other type
 * posts work to the UpiIntentHandler's activity. A target of the wrong class for its type fails
 * with ClassCastException, and type 2 never reads target.
 */
package com.payu.custombrowser.widgets

import android.net.ConnectivityManager
import android.util.Log
import com.google.android.gms.measurement.internal.H1
import com.payu.otpassist.javascriptinterface.OtpAssistRunnable
import com.payu.payuanalytics.analytics.manager.AnalyticsEventManager
import com.payu.socketverification.socket.SocketRunnable
import com.payu.socketverification.socketclient.thread.SocketThreadExecutor
import com.payu.upisdk.upiintent.UpiIntentHandler
import okhttp3.internal.platform.d
import org.json.JSONArray
import java.util.TimerTask

/**
 * target is typed Any? so one TimerTask class can serve every job; type decides the cast in run,
 * and the type 2 and fallback branches pass this instance itself on.
 */
class DispatchTask(val target: Any?, val type: Int) : TimerTask() {
    override fun run() {
        val obj = target
        when (type) {
            0 -> {
                val snoozeLoaderView = obj as SnoozeLoaderView
                val step = snoozeLoaderView.animationStep
                // The step cycles 0, 1, 2, 3, 4 and wraps from 4 back to 0, giving a five-frame
                // loop; a step outside that range set elsewhere is just incremented.
                if (step == 4) {
                    snoozeLoaderView.animationStep = 0
                } else {
                    snoozeLoaderView.animationStep = step + 1
                }
                if (snoozeLoaderView.isAnimating) {
                    val currentStep = snoozeLoaderView.animationStep
                    // Frames map to highlighted dots: 0 none, 1 the first, 2 the first two, 3 all
                    // three, and 4 none again, caught by the != 3 branch along with any
                    // out-of-range step.
                    if (currentStep == 0) {
                        val paint = snoozeLoaderView.defaultPaint
                        snoozeLoaderView.firstDotPaint = paint
                        snoozeLoaderView.secondDotPaint = paint
                        snoozeLoaderView.thirdDotPaint = paint
                    } else if (currentStep == 1) {
                        snoozeLoaderView.firstDotPaint = snoozeLoaderView.highlightPaint
                        snoozeLoaderView.secondDotPaint = snoozeLoaderView.defaultPaint
                        snoozeLoaderView.thirdDotPaint = snoozeLoaderView.defaultPaint
                    } else if (currentStep == 2) {
                        snoozeLoaderView.firstDotPaint = snoozeLoaderView.highlightPaint
                        // firstDotPaint was assigned highlightPaint on the line above, so this
                        // copies the highlight; swapping the two lines would copy the old paint
                        // instead.
                        snoozeLoaderView.secondDotPaint = snoozeLoaderView.firstDotPaint
                        snoozeLoaderView.thirdDotPaint = snoozeLoaderView.defaultPaint
                    } else if (currentStep != 3) {
                        val defaultPaint = snoozeLoaderView.defaultPaint
                        snoozeLoaderView.firstDotPaint = defaultPaint
                        snoozeLoaderView.secondDotPaint = defaultPaint
                        snoozeLoaderView.thirdDotPaint = defaultPaint
                    } else {
                        val highlightPaint = snoozeLoaderView.highlightPaint
                        snoozeLoaderView.firstDotPaint = highlightPaint
                        snoozeLoaderView.secondDotPaint = highlightPaint
                        snoozeLoaderView.thirdDotPaint = highlightPaint
                    }
                    // The paint fields change on this timer thread; the follow-up work is posted
                    // to the UI thread and skipped when the activity is null or finishing.
                    val activity = snoozeLoaderView.activity

                    activity?.let {
                        if (!it.isFinishing) {
                            it.runOnUiThread(
                                OtpAssistRunnable(
                                    snoozeLoaderView,
                                    18
                                )
                            )
                        }
                    }


                } else {
                    // Once the loader stops animating, cancel() keeps the timer from running this
                    // task again.
                    cancel()
                }
            }
            1 -> {
                val analyticsManager = obj as AnalyticsEventManager
                val className = AnalyticsEventManager::class.java.simpleName
                Log.d(className, "send events")
                // Blocks this timer thread until isBusy turns false, and only then prepares
                // events.
                while (analyticsManager.isBusy) {
                }
                analyticsManager.prepareEvents()
                val context = analyticsManager.context
                var connectivityManager: ConnectivityManager? = null
                // A null context, a missing service, no active network, or a network that is
                // neither connected nor connecting each ends the run with isBusy cleared.
                val systemService = context?.getSystemService("connectivity") as? ConnectivityManager
                if (systemService is ConnectivityManager) {
                    connectivityManager = systemService
                }
                if (connectivityManager != null) {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                        val eventsContext = analyticsManager.context
                        if (eventsContext != null) {
                            // Starts empty so the finally block sees no events when readEvents
                            // throws.
                            var str: String? = ""
                            try {
                                str = AnalyticsEventManager.readEvents(eventsContext, analyticsManager.storageKey)
                            } finally {
                                // Stored events are still sent when reading them fails; the failure is rethrown afterwards.
                                try {
                                    // A null or empty stored string becomes an empty array rather
                                    // than a JSON parse error.
                                    var events: JSONArray = if (str == null || str.equals("", ignoreCase = true)) {
                                        JSONArray()
                                    } else {
                                        JSONArray(str)
                                    }
                                    val storedBackup = d.b(analyticsManager.context, analyticsManager.storageKey, analyticsManager.backupKey)
                                    val length = storedBackup?.length ?: 0
                                    // Backup data counts only when its length exceeds 1; it is
                                    // then fetched again, merged into the read events, and
                                    // hasBackupEvents is set.
                                    if (length > 1) {
                                        analyticsManager.hasBackupEvents = true
                                        val backupEvents = d.b(analyticsManager.context, analyticsManager.storageKey, analyticsManager.backupKey)
                                        events = analyticsManager.mergeEvents(events, JSONArray(backupEvents ?: ""))
                                    }
                                    // With events to send, the upload is started and isBusy is
                                    // left as it is; with none, the manager's timer is cancelled
                                    // and isBusy is cleared.
                                    if (events.length() > 0) {
                                        val className5 = AnalyticsEventManager::class.java.simpleName
                                        Log.d(className5, "uploading - $events")
                                        H1(analyticsManager.uploader, events.toString(), analyticsManager.uploader, 16).h()
                                    } else {
                                        val className6 = AnalyticsEventManager::class.java.simpleName
                                        Log.d(className6, "cancel timer")
                                        analyticsManager.timer?.cancel()
                                        analyticsManager.isBusy = false
                                    }
                                } catch (e: Exception) {
                                    // JSON parse errors and any other exception in the send step
                                    // are logged and handed to handleSendFailure.
                                    val className3 = AnalyticsEventManager::class.java.simpleName
                                    val localizedMessage3 = e.localizedMessage
                                    Log.d(className3, "sendEventsToAnalyticsPortal:Exception$localizedMessage3")
                                    analyticsManager.handleSendFailure()
                                }
                            }
                        } else {
                            analyticsManager.isBusy = false
                        }
                    } else {
                        analyticsManager.isBusy = false
                    }
                } else {
                    analyticsManager.isBusy = false
                }
            }
            2 -> {
                // The target is not used here; this task itself goes to SocketRunnable with code 2
                // and runs on SocketThreadExecutor.
                val runnable = SocketRunnable(this, 2)
                SocketThreadExecutor.execute(runnable)
            }
            else -> {
                val handler = obj as UpiIntentHandler
                val activity2 = handler.activity
                // The activity must be non-null, not finishing and not destroyed before
                // SocketRunnable with code 9 is posted to its UI thread; otherwise nothing runs.
                if (activity2 != null && !activity2.isFinishing && !handler.activity.isDestroyed) {
                    handler.activity.runOnUiThread(SocketRunnable(this, 9))
                }
            }
        }
    }
}

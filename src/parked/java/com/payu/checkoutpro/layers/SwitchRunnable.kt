/*
 * Runs one deferred callback chosen by an integer kind, casting the stored target and payload to
 * whatever that branch expects and handing the payload on. The branches cover checkout listeners,
 * image delivery, advertising-ID lookup, task completion, NFC script parsing and card-field
 * filling, OTP response relaunch, checkout refresh, and Flutter channel messages. Target and
 * payload are fixed at construction and read only inside run, so each kind must be paired with
 * matching object types. Any kind not listed falls to the last branch.
 */
package com.payu.checkoutpro.layers

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.K
import androidx.datastore.core.L
import androidx.emoji2.text.p
import androidx.fragment.app.H

import com.google.android.gms.common.g
import com.google.android.gms.common.h
import com.google.android.gms.tasks.i
import com.payu.assetprovider.model.ImageDetails
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.ErrorResponse
import com.payu.base.models.GoogleAdIdInfo
import com.payu.base.models.PaymentModel
import com.payu.checkoutpro.models.CheckoutProSession
import com.payu.checkoutpro.utils.CheckoutUtils
import com.payu.nfc.view.NFCActivity
import com.payu.otpassist.network.PayUAsyncTaskResponse
import com.payu.otpassist.network.PayUNetworkData
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.view.activities.CheckoutActivity
import com.payu.ui.viewmodel.ViewModelCallback
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyHandler

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.googlemaps.A0
import io.flutter.plugins.googlemaps.k0
import io.flutter.plugins.googlemaps.x
import io.flutter.plugins.webviewflutter.w

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch

/** Runs one of several deferred callbacks, selected by [kind]. */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * No branch switches threads, so each runs on whichever thread executes this runnable.
     */
    override fun run() {
        // Each branch casts target and payload itself; a mismatched pair fails with
        // ClassCastException at that branch's cast.
        when (kind) {
            0 -> {
                val imageDetails = payload as ImageDetails
                // Rebuilds the image as the base model the listener takes, mapping its drawable
                // type through CheckoutUtils and passing the image itself through unchanged.
                val drawableType = CheckoutUtils.toDrawableType(imageDetails.getDrawableType())
                (target as OnFetchImageListener).onImageGenerated(
                    com.payu.base.models.ImageDetails(
                        drawableType,
                        imageDetails.getImage()
                    )
                )
            }

            // With no transaction listener set, the call is skipped and the payment model is
            // discarded.
            1 -> (target as CheckoutProSession).transactionListener?.loadNextState(
                payload as PaymentModel,
            )

            2 -> (target as CheckoutProSession).transactionListener?.onError(payload as ErrorResponse)
            // Same listener method as kind 1, here called with an H payload.
            3 -> (target as CheckoutProSession).transactionListener?.loadNextState(payload as H)
            4 -> {
                val context = target as Context
                val onResultAdInfo = payload as L
                try {
                    val adInfo = com.google.android.gms.ads.identifier.b.a(context)
                    // On success the result is reported with true and no error message.
                    onResultAdInfo.invoke(GoogleAdIdInfo(adInfo, true, null))
                } catch (e: IOException) {
                    // Failures are reported through the same callback rather than thrown: no ad
                    // info, false, and the exception's message.
                    onResultAdInfo.invoke(GoogleAdIdInfo(null, false, e.message))
                } catch (e: g) {
                    onResultAdInfo.invoke(GoogleAdIdInfo(null, false, e.message))
                } catch (e: h) {
                    onResultAdInfo.invoke(GoogleAdIdInfo(null, false, e.message))
                } catch (e: Throwable) {
                    // Catches any remaining Throwable so nothing escapes run; the report has the
                    // same shape as the cases above.
                    onResultAdInfo.invoke(GoogleAdIdInfo(null, false, e.message))
                }
            }

            5 -> {
                val caller = target as com.payu.custombrowser.util.CBAsyncTask
                val result = payload as String?
                caller.status = com.payu.custombrowser.util.AsyncTaskStatus.FINISHED
                com.payu.custombrowser.util.CBLogger.logDebug(
                    "Class Name: " + com.payu.custombrowser.util.CBAsyncTask::class.java.canonicalName + "Res " + result
                )
                // Throws NullPointerException when the task has no listener; the result is only
                // logged here.
                Objects.requireNonNull(caller.listener)
            }

            // The payload, which may be null, goes straight to finish.
            6 -> (target as com.payu.india.Tasks.base.BaseTask).finish(payload)
            7 -> {
                val caller = target as com.payu.nfc.tasks.NfcFileReadTask
                val scriptFile = payload as File?

                caller.status = com.payu.nfc.tasks.base.TaskStatus.FINISHED

                // Parsing runs only when both a file and a listener exist; otherwise the else
                // branch records FAILED when a listener is present.
                if (scriptFile != null && caller.listener != null) {
                    Objects.requireNonNull(caller.callback)
                    Objects.requireNonNull(caller.listener)
                    // SUCCESS is recorded before the file is read, so it remains set even if
                    // reading then throws.
                    com.payu.nfc.NfcStatusHolder.status = com.payu.nfc.utils.ReadResult.SUCCESS
                    var inputStream: FileInputStream? = null
                    var inputStreamReader: InputStreamReader? = null
                    var br: BufferedReader? = null
                    try {
                        inputStream = FileInputStream(scriptFile)
                        inputStreamReader = InputStreamReader(inputStream, "UTF-8")
                        br = BufferedReader(inputStreamReader)
                        var key: String? = null
                        // A line starting with "3" opens an entry; tab-indented lines after it are stored under it.
                        while (true) {
                            val line = br.readLine() ?: break
                            // Skips comment lines, lines containing http, and lines empty after
                            // trimming every character at or below space.
                            if (line.startsWith("#") || line.trim { it <= ' ' }.isEmpty() || line.contains("http")) {
                                continue
                            }
                            // An indented line seen before any key reaches the last else, since it
                            // does not start with 3. Tabs are removed anywhere in the line and the
                            // rest is trimmed, so a line of a tab, 6F 10 and another tab is stored
                            // as 6F 10 under the current key.
                            if (line.startsWith("\t") && key != null) {
                                val data = line.replace("\t", "").trim { it <= ' ' }
                                com.payu.nfc.utils.NfcScriptUtils.apduResponses.put(key, data)
                            } else if (line.startsWith("3")) {
                                // The upper-cased line passes through the lang3 helper, then only
                                // a trailing 9000 is removed: a result ABC9000 gives key ABC,
                                // while 9000 earlier in the text stays.
                                key = org.apache.commons.lang3.a.b(line.uppercase(Locale.getDefault()))
                                    .replace("9000$".toRegex(), "")
                            } else {
                                // Any other line is ignored apart from this null check, which
                                // throws if the logger is unset.
                                Objects.requireNonNull(com.payu.nfc.utils.NfcScriptUtils.logger)
                            }
                        }
                    } catch (e: IOException) {
                        // I/O failures are rethrown unchecked, so they propagate out of run.
                        throw RuntimeException(e)
                    } finally {
                        // Runs for all three even when opening failed part way, so some arguments
                        // can still be null.
                        org.apache.commons.io.a.a(br)
                        org.apache.commons.io.a.a(inputStreamReader)
                        org.apache.commons.io.a.a(inputStream)
                    }
                } else {
                    // Without a file or listener, the callback must still be non-null, and FAILED
                    // is recorded only when a listener exists.
                    Objects.requireNonNull(caller.callback)
                    if (caller.listener != null) {
                        com.payu.nfc.NfcStatusHolder.status = com.payu.nfc.utils.ReadResult.FAILED
                    }
                }
            }

            // The success indicator is shown whether or not a subscriber is registered.
            8 -> {
                (target as NFCActivity).showReadStatus(
                    com.payu.nfc.R.drawable.payu_nfc_success,
                    com.payu.nfc.R.drawable.payu_nfc_reading_success_icon,
                    com.payu.nfc.R.string.payu_read_success_text,
                    false
                )
                // Without a registered callback the card details are not applied.
                val subscriber: K? = com.payu.otpparser.NfcCallbackHolder.callback
                if (subscriber != null) {
                    val nfcPaymentInfo = payload as com.payu.nfc.model.NfcCardDetails
                    var expiryString = ""
                    // The year is used only at exactly four characters: 1234 becomes 34, while a
                    // null, two-character or other-length year leaves expiryString empty.
                    val yearStart = nfcPaymentInfo.expiryYear?.length ?: 0
                    if (yearStart == 4) {
                        expiryString = nfcPaymentInfo.expiryYear!!.substring(2, 4)
                    }
                    val cardNumber = nfcPaymentInfo.cardNumber
                    val cardNumberLength = cardNumber.length
                    val fragment = subscriber.e as com.payu.ui.view.fragments.CardDetailsFragment
                    // An empty card number leaves the field untouched.
                    if (cardNumberLength > 0) {
                        fragment.cardNumberView?.text = cardNumber
                    }
                    val expiryMonth = nfcPaymentInfo.expiryMonth
                    // Expiry is written only when both parts are non-empty; month 07 and year 34
                    // give 07/34.
                    if (expiryMonth.length > 0 && expiryString.length > 0) {
                        fragment.expiryView?.text = "$expiryMonth/$expiryString"
                    }
                    // Logged whenever a subscriber exists, even if neither field was filled.
                    AnalyticsUtils.logNFCImpression(
                        fragment.activity as Context,
                        "NFC Card Details Filled"
                    )
                }
            }

            9 -> {
                val caller = (target as PayUAsyncTaskResponse)
                // Passes the network data straight to the response listener.
                caller.onTaskCompleted(payload as PayUNetworkData)
            }

            10 -> {
                val response = payload as String?
                val viewModel = target as com.payu.otpassist.viewmodel.OtpAssistViewModel
                // Stored on the view model first, so the response is kept even when no activity is
                // attached.
                viewModel.response = response
                val activity = viewModel.activity
                if (activity != null) {
                    // Relaunches the attached activity's own class, with the response in the
                    // response extra and the given flags.
                    val intent = Intent(activity, activity.javaClass)
                    intent.addFlags(603979776)
                    intent.putExtra("response", response)
                    viewModel.activity?.startActivity(intent)
                }
            }

            // Forwards the payload to the socket task's onPostExecute.
            11 -> (target as com.payu.socketverification.core.base.BaseSocketTask).onPostExecute(
                payload
            )

            12 -> {
                with(target as CheckoutActivity) {
                    viewModel?.let {
                        // Stores the new extras and a fresh timestamp, then asks the API layer for
                        // config and payment options, the latter with a ViewModelCallback built
                        // with code 10.
                        val bundle = payload as Bundle?
                        it.extras = bundle
                        it.refreshTimestamp.setValue(System.currentTimeMillis())
                        SdkUiInitializer.apiLayer?.fetchConfig()
                        SdkUiInitializer.apiLayer?.fetchPaymentOptions(
                            it,
                            ViewModelCallback(it, 10)
                        )
                    }
                    // Loading state is cleared after the refresh calls are issued; with no view
                    // model both steps are skipped.
                    viewModel?.updateLoadingState(false)
                }
            }

            13 -> ModuleReadyHandler.a(target as ModuleReadyHandler, payload as ModuleInterface)

            14 -> {
                val worker = target as com.tekartik.sqflite.g
                val command = payload as com.tekartik.sqflite.f
                // The command is stored on the worker only after its runnable returns, so if that
                // runnable throws, the worker keeps its previous command and its own runnable does
                // not run.
                command.b.run()
                worker.f = command
                worker.e.run()
            }

            15 -> {
                val task = payload as com.tekartik.sqflite.g
                val component = target as com.google.firebase.components.a
                // Everything below holds the component's monitor, so other code synchronizing on
                // the same component sees these updates together.
                synchronized(component) {
                    // The snapshot is taken before the task is added, so the loop below revisits
                    // only entries already present and does not process the new task twice.
                    val oldDependencies = HashSet(component.g)
                    component.h.remove(task)
                    component.g.add(task)
                    val command = task.f
                    val holder = command?.a
                    // Clean-up applies when the task has no command, the command has no holder, or
                    // the holder's database check returns false.
                    if (command == null || holder == null || !(holder.database as com.tekartik.sqflite.e).j()) {
                        // The map entry is removed only when that key is non-null.
                        if (task.f?.a() != null) {
                            (component.j as HashMap<Any?, Any?>).remove(task.f?.a())
                        }
                    }
                    // The new task is processed first, then each earlier entry once.
                    component.f(task)
                    for (dependency in oldDependencies) {
                        component.f(dependency as com.tekartik.sqflite.g)
                    }
                }
            }

            16 -> {
                val appName = target as String?
                val task = payload as i<Any?>
                try {
                    // If this lookup throws, the task fails with that exception.
                    val app = com.google.firebase.g.f(appName)
                    try {
                        // An IllegalStateException here is swallowed, so the task still completes
                        // successfully.
                        app.b()
                    } catch (e: IllegalStateException) {
                    }
                    // Completes the task with null.
                    task.b(null)
                } catch (e: Exception) {
                    task.a(e)
                }
            }

            // Passes the intent and latch, both possibly null, on unchanged.
            17 -> FlutterFirebaseMessagingBackgroundService.l.t(
                target as Intent?,
                payload as CountDownLatch?
            )

            18 -> {
                val flutterResponse = target as p
                val mapsApi = flutterResponse.f as A0
                val messengerHolder = mapsApi.e as com.payu.checkoutpro.utils.MessengerHolder
                // The response's c value is widened to Long and sent as the last list element.
                val channelReply: Long = flutterResponse.c.toLong()
                // The fixed channel name gets the holder's suffix appended; a null suffix adds the
                // text null, as Kotlin string concatenation does.
                val channelName =
                    "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" +
                        (messengerHolder.channelSuffix as String?)
                val channel = com.payu.india.Model.MessageChannel(
                    messengerHolder.messenger as io.flutter.plugin.common.f,
                    channelName,
                    x.d,
                    null
                )
                // The tile may be null and is sent as given.
                val tile = payload as k0?
                channel.send(
                    ArrayList<Any?>(listOf(mapsApi.d as String?, tile, channelReply)),
                    androidx.media3.exoplayer.analytics.b(17, flutterResponse, channelName)
                )
            }

            else -> {
                // Every kind not matched above lands here, including negative values and any above
                // 18.
                val reply = io.flutter.plugins.webviewflutter.g(1)
                val javaScriptChannel = target as w
                val api = javaScriptChannel.b.a
                val codec = api.i()
                val messenger = api.e as io.flutter.plugin.common.f
                // Sends the channel object and its string message, using the codec and messenger
                // taken from the API.
                com.payu.india.Model.MessageChannel(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                    codec,
                    null
                ).send(
                    listOf(javaScriptChannel, payload as String?),
                    com.google.firebase.platforminfo.b(reply, 12)
                )
            }
        }
    }
}

/*
 * Acts as one of several unrelated listeners or adapters, chosen by the integer tag d, with the
 * untyped slots e_3 and f_2 holding that role's collaborators. Each constructor fills the slots
 * for one tag. Tags 4 and 5 attach a handler to a named message channel, tag 3 builds a
 * timestamp-ordered event store, and tag 7 links itself to a given channel. The interface methods
 * cast e_3 and f_2 to the types their role expects, so an instance must only be used through the
 * members that match the tag it was built with, or those casts throw ClassCastException. The
 * companion functions turn JSON values from channel messages into enum values and a settings
 * object.
 */
package com.payu.socketverification.socketclient.parser

import android.content.pm.PackageManager
import android.os.Build
import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.datastore.core.p

import com.payu.base.listeners.VerifyServiceListener
import com.payu.base.models.ApiResponse
import com.payu.base.models.BaseApiLayer
import com.payu.base.models.BnplOption
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentOption
import com.payu.india.Model.e0
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.listeners.BottomSheetVerificationListener
import com.payu.ui.model.listeners.VerificationResultListener
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.view.fragments.A
import com.payu.ui.viewmodel.Event
import com.payu.ui.viewmodel.j
import com.payu.ui.viewmodel.t

import io.flutter.embedding.android.I
import io.flutter.embedding.engine.systemchannels.k
import io.flutter.embedding.engine.systemchannels.l
import io.flutter.plugin.common.x
import io.flutter.plugins.sharedpreferences.m
import io.flutter.plugins.sharedpreferences.q

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.PriorityQueue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.K
import retrofit2.f

class c(
    @JvmField val d: Int,
    @JvmField var e_3: Any?,
    @JvmField var f_2: Any?,
) : BottomSheetVerificationListener, VerifyServiceListener, io.flutter.plugin.common.c, Flow<Any?>, f {
    // Same as the primary constructor, but with the two objects stored in swapped order.
    constructor(i: Int, o1: Any?, o2: Any?, swapped: Boolean) : this(i, o2, o1)

    /**
     * Tag 5 keeps the package manager in e_3 and leaves f_2 null, then attaches a j handler to the
     * channel named "flutter/processtext" using codec x.a.
     */
    constructor(messenger: androidx.appcompat.view.l, packageManager: PackageManager?) : this(5, packageManager, null) {
        val handler = j(this, 4)
        io.flutter.plugin.common.q(messenger, "flutter/processtext", x.a, null).b(handler)
    }

    /**
     * Only tag 3 gets the empty LongSparseArray and PriorityQueue that e() reads; any other tag
     * leaves both slots null.
     */
    constructor(i: Int) : this(i, null, null) {
        if (i == 3) {
            e_3 = LongSparseArray<MotionEvent>()
            f_2 = PriorityQueue<Long>()
        }
    }

    /**
     * Tag 7 stores the input method manager in e_3 and the view in f_2; on API 33 and above it
     * also passes the view to renderer.f.f before setting channel.d to this instance.
     */
    constructor(view: View, inputMethodManager: InputMethodManager, channel: io.flutter.embedding.engine.systemchannels.d) : this(7, inputMethodManager, view) {
        if (Build.VERSION.SDK_INT >= 33) {
            io.flutter.embedding.engine.renderer.f.f(view)
        }
        channel.d = this
    }

    /**
     * Tag 4 creates the "flutter/platform" channel with codec l.a, keeps it in e_3, and then
     * attaches a handler that wraps this instance.
     */
    constructor(messenger: androidx.appcompat.view.l) : this(4, null, null) {
        val handler = io.flutter.embedding.engine.systemchannels.d(this)
        val channel = io.flutter.plugin.common.q(
            messenger,
            "flutter/platform",
            io.flutter.plugin.common.l.a,
            null
        )
        this.e_3 = channel
        channel.b(handler)
    }

    /**
     * Tag 8 wraps the collector in an m adapter built with the preferences object from f_2 and
     * collects the Flow in e_3; every other tag collects e_3 as a systemchannels.a through a q
     * adapter built with f_2.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (d) {
            8 -> (e_3 as Flow<Any?>).collect(
                m(
                    collector,
                    f_2 as androidx.datastore.preferences.core.e,
                    2
                )
            )
            else -> (e_3 as io.flutter.embedding.engine.systemchannels.a).collect(
                q(
                    kotlin.jvm.internal.n(),
                    collector,
                    f_2 as p
                )
            )
        }
    }

    /**
     * Needs e_3 to be the fragment and f_2 the BnplOption. The keyboard is hidden first, then the
     * text of etPhoneAndUPI is written into the option before the eligibility request. If
     * getApiLayer returns null, the phone number is still stored but no request is sent.
     */
    override fun onClick(view: View?, listener: VerificationResultListener?) {
        val fragment = e_3 as A
        ViewUtils.hideSoftKeyboard(fragment.requireActivity())
        val phoneField: EditText? = view?.findViewById(R.id.etPhoneAndUPI)
        val phoneNo: String = phoneField?.text.toString()
        val bnplOption = f_2 as BnplOption
        bnplOption.setPhoneNumber(phoneNo)
        val apiLayer: BaseApiLayer? = SdkUiInitializer.getApiLayer()
        apiLayer?.verifyEligibilityAPI(bnplOption, com.payu.checkoutpro.utils.l(3, fragment, listener, false))
    }

    /**
     * Needs e_3 to be the PaymentMode and f_2 the view model t. The option counts as eligible only
     * when getEligibilityDetails returns null. A null option list changes nothing and posts no
     * event. Otherwise the first entry must be a BnplOption, and Event(true) is posted to x after
     * the flag is set.
     */
    override fun eligibilityDetails(apiResponse: ApiResponse?) {
        val mode = e_3 as PaymentMode
        val priceCalculation: Int? = Utils.getEligibilityDetails(apiResponse, mode.getType())
        val viewModel: t = f_2 as t
        val paymentOptionList: ArrayList<PaymentOption>? = mode.getOptionDetail()
        if (paymentOptionList != null) {
            (paymentOptionList[0] as BnplOption).setEligible(priceCalculation == null)
            viewModel.x.setValue(Event(true))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun e(motionEventId: I): MotionEvent? {
        val timestamp: Long = motionEventId.a
        val pendingTimestamps = f_2 as PriorityQueue<Long>
        val pendingEvents = e_3 as LongSparseArray<MotionEvent>
        // Events older than the requested one are discarded.
        while (!pendingTimestamps.isEmpty() && pendingTimestamps.peek() < timestamp) {
            pendingEvents.remove(pendingTimestamps.poll())
        }
        // Only one queue entry equal to the timestamp is polled, so any duplicate timestamp stays
        // queued.
        if (!pendingTimestamps.isEmpty() && pendingTimestamps.peek() == timestamp) {
            pendingTimestamps.poll()
        }
        val result: MotionEvent? = pendingEvents.get(timestamp)
        pendingEvents.remove(timestamp)
        return result
    }

    /**
     * Encodes the result with the m reached through f_2.f.f and passes the resulting buffer, which
     * may be null, to e_3's a.
     */
    override fun g(result: Any?) {
        val buffer: ByteBuffer? =
            (((f_2 as io.flutter.embedding.engine.systemchannels.a).f as e0).f as io.flutter.plugin.common.m).a(result)
        (e_3 as io.flutter.embedding.engine.dart.f).a(buffer)
    }

    /**
     * Runs the success handling on the executor f_2.d rather than on the calling thread, passing
     * e_3 as the f callback together with the response.
     */
    override fun n(call: retrofit2.c?, response: K?) {
        (f_2 as retrofit2.k).d.execute(androidx.emoji2.text.l(this, e_3 as f, response, 18))
    }

    /**
     * Failure takes the same executor path as n, carrying the throwable and using selector 19
     * instead of 18.
     */
    override fun i(t: Throwable?) {
        (f_2 as retrofit2.k).d.execute(androidx.emoji2.text.l(this, e_3 as f, t, 19))
    }

    companion object {
        @JvmField
        var g: c? = null

        /**
         * Keeps only TOP_OVERLAYS and BOTTOM_OVERLAYS, in input order, and skips any other decoded
         * value. An empty array gives an empty list. A string that fromValue cannot map propagates
         * NoSuchFieldException, and a non-string entry propagates JSONException.
         */
        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun a(
            receiver: c,
            jsonArray: JSONArray,
        ): ArrayList<l> {
            val result = ArrayList<l>()
            for (i in 0 until jsonArray.length()) {
                val encodedOverlay: String = jsonArray.getString(i)
                val overlay: l = l.fromValue(encodedOverlay)
                when (overlay) {
                    l.TOP_OVERLAYS -> result.add(l.TOP_OVERLAYS)
                    l.BOTTOM_OVERLAYS -> result.add(l.BOTTOM_OVERLAYS)
                    else -> {}
                }
            }
            return result
        }

        @JvmStatic
        @Throws(NoSuchFieldException::class)
        fun b(receiver: c, encodedMode: String): k {
            val mode: k = k.fromValue(encodedMode)
            when (mode) {
                k.LEAN_BACK -> return k.LEAN_BACK
                k.IMMERSIVE -> return k.IMMERSIVE
                k.IMMERSIVE_STICKY -> return k.IMMERSIVE_STICKY
                k.EDGE_TO_EDGE -> return k.EDGE_TO_EDGE
                else -> {}
            }
            return k.EDGE_TO_EDGE
        }

        /**
         * Each key is read only when it is present and not JSON null, so absent keys become null
         * fields in the result. A present value of the wrong type makes getInt, getBoolean or
         * getString throw JSONException.
         */
        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun c(
            receiver: c,
            jsonObject: JSONObject,
        ): com.payu.custombrowser.wrapper.b {
            val statusBarColor: Int? =
                if (!jsonObject.isNull("statusBarColor")) jsonObject.getInt("statusBarColor") else null
            val statusBarIconBrightness: io.flutter.embedding.engine.systemchannels.f? =
                if (!jsonObject.isNull("statusBarIconBrightness")) io.flutter.embedding.engine.systemchannels.f.fromValue(
                    jsonObject.getString(
                        "statusBarIconBrightness"
                    )
                ) else null
            val systemStatusBarContrastEnforced: Boolean? =
                if (!jsonObject.isNull("systemStatusBarContrastEnforced")) jsonObject.getBoolean(
                    "systemStatusBarContrastEnforced"
                ) else null
            val systemNavigationBarColor: Int? =
                if (!jsonObject.isNull("systemNavigationBarColor")) jsonObject.getInt("systemNavigationBarColor") else null
            val systemNavigationBarIconBrightness: io.flutter.embedding.engine.systemchannels.f? =
                if (!jsonObject.isNull("systemNavigationBarIconBrightness")) io.flutter.embedding.engine.systemchannels.f.fromValue(
                    jsonObject.getString(
                        "systemNavigationBarIconBrightness"
                    )
                ) else null
            val systemNavigationBarDividerColor: Int? =
                if (!jsonObject.isNull("systemNavigationBarDividerColor")) jsonObject.getInt("systemNavigationBarDividerColor") else null
            val systemNavigationBarContrastEnforced: Boolean? =
                if (!jsonObject.isNull("systemNavigationBarContrastEnforced")) jsonObject.getBoolean(
                    "systemNavigationBarContrastEnforced"
                ) else null
            return com.payu.custombrowser.wrapper.b(
                statusBarColor,
                statusBarIconBrightness,
                systemStatusBarContrastEnforced,
                systemNavigationBarColor,
                systemNavigationBarIconBrightness,
                systemNavigationBarDividerColor,
                systemNavigationBarContrastEnforced
            )
        }
    }
}

/*
 * One class plays many unrelated callback and holder roles: the integer kind set at construction
 * picks the role, and target holds the object that role acts on. Each constructor sets kind and
 * target together. Every interface method or helper begins by casting target to the type its own
 * role expects, so calling a method that belongs to another kind fails at that cast. Roles include
 * passing HTTP upload results to an events-log listener, handling popup and toolbar menu events,
 * exposing a ContentInfo, reflective no-arg construction, Flutter permission replies, setting
 * fetched images, checking generated hashes, and updating flow-held data.
 */
package com.payu.payuanalytics.analytics.network

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.K
import androidx.appcompat.app.L
import androidx.appcompat.app.x
import androidx.appcompat.view.menu.h
import androidx.appcompat.view.menu.l
import androidx.appcompat.view.menu.n
import androidx.appcompat.view.menu.p
import androidx.appcompat.view.menu.z
import androidx.appcompat.widget.M0
import androidx.appcompat.widget.Toolbar
import androidx.core.view.e
import androidx.datastore.core.S
import androidx.datastore.core.U
import androidx.datastore.core.c0
import androidx.datastore.core.d0
import androidx.fragment.app.E
import androidx.fragment.app.Y
import androidx.media3.common.I
import androidx.media3.common.r
import androidx.media3.common.util.u
import androidx.media3.exoplayer.audio.q
import androidx.media3.exoplayer.image.c
import androidx.media3.exoplayer.upstream.j

import com.dexterous.flutterlocalnotifications.g
import com.google.android.gms.common.api.internal.m
import com.google.android.gms.common.internal.B
import com.google.android.gms.internal.measurement.z1
import com.google.android.gms.measurement.internal.H1
import com.google.android.gms.measurement.internal.K1
import com.google.android.gms.measurement.internal.n0
import com.google.gson.internal.ObjectConstructor
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.ErrorResponse
import com.payu.base.models.ImageDetails
import com.payu.checkoutpro.listeners.HashGeneratedListener
import com.payu.checkoutpro.models.CheckoutContext
import com.payu.checkoutpro.utils.CheckoutUtils
import com.payu.checkoutpro.utils.EventSeverity
import com.payu.checkoutpro.utils.EventStatus
import com.payu.checkoutpro.utils.EventType
import com.payu.custombrowser.widgets.DispatchTask
import com.payu.custombrowser.wrapper.UploaderProvider
import com.payu.india.Model.WorkInitializerProvider
import com.payu.payuanalytics.analytics.listener.OnEventsLogListener
import com.payu.socketverification.socket.SocketCallbackHolder
import com.payu.socketverification.socketclient.client.SocketManager
import com.payu.ui.ProviderBundle
import com.payu.ui.R
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.ImageViewUtils
import com.payu.ui.view.fragments.AddCardFragment

import factory.InstanceFactory

import io.flutter.plugin.common.MethodChannel

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.s

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Shared callback whose role is picked by [kind]; [target] is the object that role works on.
 */
class MultiKindHolder : Callback, z, M0, l, e, c, j<androidx.media3.exoplayer.upstream.l>, g, m<Any?, Any?>,
    ObjectConstructor<Any?>, PayUHashGenerationListener, OnFetchImageListener {

    /**
     * Picks the role. Constructors fix 4 for ContentInfo, 6 for the EditText wrapper, 17, 18 and
     * 22 for the reflective field. After construction it is read only by onImageGenerated (27, 28,
     * anything else) and toString (4).
     */
    @JvmField
    val kind: Int

    /**
     * Object the current role works on; it must match kind before any method is called, or that
     * method's cast fails.
     */
    @JvmField
    var target: Any? = null

    /**
     * flag is not read, and target stays null, so a caller must assign target before using any
     * role that casts it to a non-null type.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(holder: K1) {
        kind = 18
        // Copies the o_2 reference once, so a later reassignment of that field on the holder is
        // not seen here.
        target = holder.o_2
    }

    /**
     * General form for roles whose target needs no preparation.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(target: com.google.android.gms.dynamic.b) {
        kind = 17
        B.h(target)
        this.target = target
    }

    /**
     * Creates a fresh target for kinds that own their state: 8 gets a plain object, 9 an analytics
     * c built from 24, 11 an empty CopyOnWriteArrayList, and any other kind a flow s seeded with
     * d0.b, which getCurrentData and updateData then read and replace.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            8 -> Any()
            9 -> androidx.media3.exoplayer.analytics.c(24)
            11 -> CopyOnWriteArrayList<Any?>()
            else -> s<Any?>(d0.b)
        }
    }

    constructor(text: EditText) {
        kind = 6
        // Kind 6 stores the EditText wrapped in x rather than the view itself.
        target = x(text)
    }

    constructor(field: Field) {
        kind = 22
        target = field
        // Access checks are turned off once here, so later reflective use of a non-public field
        // need not repeat it.
        field.isAccessible = true
    }

    constructor(info: ContentInfo) {
        kind = 4
        // Kind 4: b, d, e, q and toString all read from this ContentInfo.
        target = info
    }

    companion object {
        /**
         * Builds an x and a HashMap, keeps neither, and always throws NullPointerException, so it
         * never returns a z1.
         */
        @JvmStatic
        fun createStub(source: _COROUTINE.a): z1 {
            x(3)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }

    /**
     * Menu-close callback: hands the closing menu to the L in target; allMenusAreClosing is not
     * consulted.
     */
    override fun a(menu: n, allMenusAreClosing: Boolean) {
        (target as L).s(menu)
    }

    /**
     * ContentInfo accessors for kind 4: b returns its clip, d the wrapped object, e its source and
     * q its flags.
     */
    override fun b(): ClipData = (target as ContentInfo).clip

    /**
     * Item-hover callback for the popup in target: clears pending handler work, finds the visible
     * entry that owns this menu, and schedules a delayed task that also gets the entry after it.
     * If no entry owns the menu, nothing is posted.
     */
    override fun c(menu: n, item: p) {
        val popup = target as h
        // A null token clears every pending callback and message on the handler, not only those
        // tagged with this menu.
        popup.i.removeCallbacksAndMessages(null)
        val visibleItems = popup.k
        // Entries are matched by identity of their menu, so an equal but distinct menu instance is
        // not found.
        val itemPosition = visibleItems.indexOfFirst { (it as androidx.appcompat.view.menu.g).b === menu }
        if (itemPosition == -1) {
            return
        }
        // getOrNull gives null when the matched entry is the last one, so the task then gets no
        // following entry.
        val next = visibleItems.getOrNull(itemPosition + 1) as androidx.appcompat.view.menu.g?

        val itemsChangedListener = androidx.appcompat.view.menu.f(this, next, item, menu, 0)
        // The menu is the token, which lets n cancel this post alone; at uptime 10000 ms the task
        // runs at 10200 ms.
        popup.i.postAtTime(itemsChangedListener, menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun d(): ContentInfo = target as ContentInfo

    override fun e(): Int = (target as ContentInfo).source

    /**
     * Result of one reconnect attempt; the holder's callback is a DispatchTask whose target is the
     * SocketManager. On error the reconnecting flag is cleared before reconnect is called again,
     * then reconnect_error carries the error. On success the flag is cleared, the backoff counter
     * is reset and its old value is sent with the reconnect event.
     */
    fun onReconnectResult(error: q?) {
        val dispatchTask = (target as SocketCallbackHolder).callback as DispatchTask
        if (error != null) {
            SocketManager.logger.fine("reconnect attempt error")
            val manager = dispatchTask.target as SocketManager
            manager.reconnecting = false
            manager.reconnect()
            (dispatchTask.target as SocketManager).emitEvent("reconnect_error", error)
        } else {
            SocketManager.logger.fine("reconnect success")
            val manager = dispatchTask.target as SocketManager
            val backoff = manager.backoff
            // Read before the reset so the event carries the count, e.g. three attempts emit
            // reconnect with 3 and leave c at 0.
            val attempts = backoff.c
            manager.reconnecting = false
            backoff.c = 0
            for (socket in manager.sockets.values) {
                val engineId = manager.engine.id
                socket!!
            }
            manager.emitEvent("reconnect", attempts)
        }
    }

    /**
     * Builds the transport runtime graph by hand from the Context in target. Each provider is made
     * from ones stored on the component earlier, so the steps must keep this order or they read
     * unset fields.
     */
    fun buildTransportComponent(): com.google.android.datatransport.runtime.j {
        // A null target stops the build with IllegalStateException naming Context as the missing
        // value.
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = com.google.android.datatransport.runtime.j()
        component.d = com.google.android.datatransport.runtime.dagger.internal.a.a(com.google.android.datatransport.runtime.m.a)
        val contextProvider = InstanceFactory(context, 15)
        component.e = contextProvider
        val creationContextFactory = K(contextProvider, 14)
        component.f = com.google.android.datatransport.runtime.dagger.internal.a.a(
            retrofit2.K(14, contextProvider, creationContextFactory)
        )
        // Reads back the contextProvider just stored in e to build g and the package-name
        // provider.
        val storedContext = component.e
        component.g = com.google.firebase.platforminfo.d(storedContext, 15)
        val packageNameProvider = com.google.android.datatransport.runtime.dagger.internal.a.a(
            com.google.android.gms.auth.api.signin.internal.i(storedContext, 16)
        )
        val schemaManager = component.g
        val eventStore = com.google.android.datatransport.runtime.dagger.internal.a.a(
            com.google.android.gms.measurement.internal.M0(19, schemaManager, packageNameProvider)
        )
        // h is set before the scheduler, uploader and work initializer, which all take eventStore.
        component.h = eventStore
        val clock = com.google.android.material.shape.e(13)
        val contextForScheduler = component.e
        val workScheduler = ProviderBundle(contextForScheduler, eventStore, clock, 22)
        val executor = component.d
        val backendRegistry = component.f
        val scheduler = androidx.core.provider.e(executor, backendRegistry, workScheduler, eventStore, eventStore, 2)
        // The same eventStore value fills several parameter slots here and in the scheduler above.
        val uploader = UploaderProvider(contextForScheduler, backendRegistry, eventStore, workScheduler, executor, eventStore, eventStore)
        // Filled by field assignment; all four fields are set before it goes into the final
        // bundle.
        val workInitializer = WorkInitializerProvider()
        workInitializer.executorProvider = executor
        workInitializer.eventStoreProvider = eventStore
        workInitializer.schedulerProvider = workScheduler
        workInitializer.guardProvider = eventStore
        // i is assigned last because it depends on scheduler, uploader and workInitializer.
        component.i = com.google.android.datatransport.runtime.dagger.internal.a.a(
            ProviderBundle(scheduler, uploader, workInitializer, 21)
        )
        return component
    }

    /**
     * Load-error callback for the RTSP period in target; it returns o.h whatever the error or
     * errorCount.
     */
    override fun h(
        loadable: androidx.media3.exoplayer.upstream.l,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): androidx.media3.exoplayer.upstream.i {
        val rtspPeriod = target as androidx.media3.exoplayer.rtsp.z
        if (!rtspPeriod.i) {
            val rtspClient = rtspPeriod.d
        }
        return androidx.media3.exoplayer.upstream.o.h
    }

    /**
     * Reflective no-arg construction through the Constructor in target. Instantiation failures and
     * exceptions thrown by the constructor body become RuntimeException, and an access failure
     * becomes AssertionError.
     */
    override fun construct(): Any? {
        val ctor = target as Constructor<*>
        return try {
            ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e)
        } catch (e: InvocationTargetException) {
            // targetException is what the constructor body itself threw, so that becomes the cause
            // instead of the reflective wrapper.
            throw RuntimeException("Failed to invoke $ctor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * j and r answer the same pending Flutter result, j with the granted flag as success and r
     * with the permissionRequestInProgress error.
     */
    override fun j(granted: Boolean) = (target as MethodChannel.Result).success(granted)

    /**
     * Menu-open callback: passes the fixed id 108 and the menu to the window callback, if any, and
     * always returns true.
     */
    override fun k(menu: n): Boolean {
        val callback = (target as L).o.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Always returns false.
     */
    override fun l(menu: n, item: MenuItem): Boolean {
        val menuCallback = (target as Toolbar).R
        return false
    }

    /**
     * Menu-update callback for the Toolbar in target: unless its presenter exists and g() returns
     * true, each registered provider gets the menu through t. The toolbar's callback R, if set,
     * gets it in every case.
     */
    override fun m(menu: n) {
        val toolbar = target as Toolbar
        val menuPresenter = toolbar.d.w
        if (menuPresenter == null || !menuPresenter.g()) {
            // A CopyOnWriteArrayList iterates over a snapshot, so providers added or removed
            // meanwhile do not break the loop.
            for (menuProvider in toolbar.J_2.b as CopyOnWriteArrayList<*>) {
                (menuProvider as Y).a.t(menu)
            }
        }
        val menuCallback = toolbar.R
        if (menuCallback != null) {
            menuCallback.m(menu)
        }
    }

    override fun n(menu: n, item: p) {
        val popup = target as h
        // Cancels only work posted with this menu as token by c, leaving other pending handler
        // work in place.
        popup.i.removeCallbacksAndMessages(menu)
    }

    /**
     * Upload failure: logs and notifies the OnEventsLogListener held in the H1 target's f_2 field;
     * the IOException is not passed on.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.d(MultiKindHolder::class.java.simpleName, "kibana log onFailure")
        val listener = (target as H1).f_2 as OnEventsLogListener
        listener.onEventsLoggedFailed()
    }

    /**
     * Checks hashes returned for the CheckoutContext in target, logs analytics and passes the map
     * on. An empty map logs a failure and sends an error to the global checkout listener without
     * calling any hash listener. Otherwise each blank value logs a failure and sends an error,
     * then a success event is always logged and the map goes to the listener stored under the last
     * key visited.
     */
    override fun onHashGenerated(hashMap: HashMap<String, String>) {
        @Suppress("LocalVariableName", "VariableNaming")
        val CP_HASH_GENERATED_EVENT = "CP_HASH_GENERATED:"
        var key: String? = ""
        var error: ErrorResponse?
        val currentTimeMillis = System.currentTimeMillis()
        val checkoutContext = target as CheckoutContext
        // A missing start time counts as 0, so timeTaken then equals the current clock value.
        val startTime = CheckoutUtils.hashRequestTimes[checkoutContext.hashName] as Long?
        val timeTaken = currentTimeMillis - (startTime ?: 0L)

        var cpListener: PayUCheckoutProListener?
        if (hashMap.isEmpty()) {
            error = ErrorResponse()
            error.setErrorMessage(checkoutContext.hashName + " Hash cannot be null or empty")
            val hashErrorMessage = CP_HASH_GENERATED_EVENT + checkoutContext.hashName
            val message = checkoutContext.hashName + " Hash cannot be null or empty"
            AnalyticsUtils.getAnalyticsJsonWithBasicProperties(null, hashErrorMessage, "com.payu.checkoutpro", "PayUCheckoutProWrapper", "2.9.0").apply {
                put("event_value", "failure {message: $message}")
                put("event_time", timeTaken)
                put("event_type", EventType.Error)
                put("status", EventStatus.Failure)
                put("event_severity", EventSeverity.High)
                AnalyticsUtils.addLogInLogListWithoutContext(this)
            }
            cpListener = CheckoutUtils.checkoutProListener
            if (cpListener != null) {
                cpListener.onError(error)
            }
        } else {
            // The loop never stops early, so a map with two blank values sends two errors.
            for ((key1: String?, value1: String?) in hashMap) {
                key = key1
                if (value1.isNullOrEmpty()) {
                    error = ErrorResponse()
                    error.setErrorMessage(checkoutContext.hashName + " Hash cannot be null or empty")
                    val hashErrorMessage = CP_HASH_GENERATED_EVENT + checkoutContext.hashName
                    val message = checkoutContext.hashName + " Hash cannot be null or empty"
                    AnalyticsUtils.getAnalyticsJsonWithBasicProperties(null, hashErrorMessage, "com.payu.checkoutpro", "PayUCheckoutProWrapper", "2.9.0").apply {
                        put("event_value", "failure {message: $message}")
                        put("event_time", timeTaken)
                        put("event_type", EventType.Error)
                        put("status", EventStatus.Failure)
                        put("event_severity", EventSeverity.High)
                        AnalyticsUtils.addLogInLogListWithoutContext(this)
                    }
                    cpListener = CheckoutUtils.checkoutProListener
                    if (cpListener != null) {
                        cpListener.onError(error)
                    }
                }
            }
            // Logged even after blank values were reported; if the context's hash name is absent,
            // JSONObject.put with null drops the key and the event value is an empty object.
            val hashSuccessMessage = CP_HASH_GENERATED_EVENT + checkoutContext.hashName
            val generatedHash = hashMap[checkoutContext.hashName]
            AnalyticsUtils.getAnalyticsJsonWithBasicProperties(null, hashSuccessMessage, "com.payu.checkoutpro", "PayUCheckoutProWrapper", "2.9.0").apply {
                val eventValue = JSONObject()
                eventValue.put("generatedHash", generatedHash)
                put("event_value", eventValue.toString())
                put("event_time", timeTaken)
                put("event_type", EventType.Info)
                put("status", EventStatus.Success)
                put("event_severity", EventSeverity.Low)
                AnalyticsUtils.addLogInLogListWithoutContext(this)
            }

            // key is the last key visited; with several entries, which one that is follows the
            // HashMap's iteration order.
            val hashListener = CheckoutUtils.hashGenerationListeners[key] as HashGeneratedListener?
            hashListener?.onHashGenerated(hashMap)
            // The entry is removed after the call, so each registered listener receives at most
            // one map.
            CheckoutUtils.hashGenerationListeners.remove(key)
        }
    }

    /**
     * Kind 27 treats target as a row view and uses its payment-option icon, kind 28 uses the
     * AddCardFragment's icon view, and any other kind treats target as the ImageView itself.
     */
    override fun onImageGenerated(details: ImageDetails) {
        when (kind) {
            27 -> {
                // A null view passes a null ImageView to setImage.
                val view = target as View?
                ImageViewUtils.setImage(view?.findViewById<ImageView>(R.id.ivPaymentOptionIcon), details)
            }
            28 -> ImageViewUtils.setImage((target as AddCardFragment).iconView, details)
            else -> ImageViewUtils.setImage(target as ImageView?, details)
        }
    }

    /**
     * OkHttp calls this for any response, including error status codes, so each one is reported to
     * the listener as logged.
     */
    override fun onResponse(call: Call, response: Response) {
        Log.d(MultiKindHolder::class.java.simpleName, "kibana log onResponse " + response.a())
        val listener = (target as H1).f_2 as OnEventsLogListener
        listener.onEventsLoggedSuccessful(response)
    }

    // Nothing to do when a load completes.
    override fun p(loadable: androidx.media3.exoplayer.upstream.l, elapsedRealtimeMs: Long, loadDurationMs: Long) {
    }

    override fun q(): Int = (target as ContentInfo).flags

    override fun r() = (target as MethodChannel.Result).error("permissionRequestInProgress", "Another permission request is already in progress", null)

    /**
     * b of the media item must be non-null or NullPointerException is thrown; otherwise the shared
     * g.S3 instance is always returned.
     */
    fun getDrmSessionManager(mediaItem: androidx.media3.common.C): androidx.media3.exoplayer.drm.g {
        mediaItem.b!!
        mediaItem.b!!
        return androidx.media3.exoplayer.drm.g.S3
    }

    /**
     * Target must be the s flow, as made by the default branch of constructor(kind).
     */
    fun getCurrentData(): c0? {
        @Suppress("UNCHECKED_CAST")
        val state = target as s<Any?>
        return state.value as c0?
    }

    /**
     * Kind 4 prints the wrapped ContentInfo inside ContentInfoCompat{...}; other kinds use the
     * default object string.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                "ContentInfoCompat{${target as ContentInfo}}"
            }
            else -> super.toString()
        }
    }

    /**
     * target is the PendingIntent, checked by B.i with its not-null message, then passed with the
     * task source to C on the client.
     */
    override fun u(client: Any?, completionSource: Any?) {
        @Suppress("UNCHECKED_CAST")
        val taskSource = completionSource as com.google.android.gms.tasks.i<Any>
        val locationClient = client as com.google.android.gms.internal.location.i
        val pendingIntent = target as PendingIntent?
        B.i(pendingIntent, "PendingIntent can not be null.")
        locationClient.C(com.google.android.gms.internal.location.o(null, pendingIntent, ""), taskSource)
    }

    // Nothing to do when a load is canceled.
    override fun v(loadable: androidx.media3.exoplayer.upstream.l, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    fun onTimeSynchronized() {
        val mediaSource = target as androidx.media3.exoplayer.dash.g
        // c and d are read under the lock on a.b, so the flag and its value are taken together;
        // when c is false, O gets the fixed constant instead, then A(true) runs.
        val elapsedRealtimeOffset = synchronized(androidx.media3.exoplayer.util.a.b) {
            if (androidx.media3.exoplayer.util.a.c) androidx.media3.exoplayer.util.a.d else -9223372036854775807L
        }
        mediaSource.O = elapsedRealtimeOffset
        mediaSource.A(true)
    }

    // Still images are fully supported when the platform can decode their type.
    fun getFormatSupport(format: r): Int {
        // a.c is given 4 for a decodable still image, 1 for an image type this SDK level cannot
        // decode, and 0 when the MIME type is null or I.i rejects it.
        val mimeType = format.m
        if (mimeType != null && I.i(mimeType)) {
            val sdkInt = u.a_3
            // E.g. image/avif yields 1 on SDK 33 and 4 on SDK 34, and image/heic needs SDK 26.
            val supported = when (format.m!!) {
                "image/avif" -> sdkInt >= 34
                "image/heic", "image/heif" -> sdkInt >= 26
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> true
                else -> false
            }
            return if (supported) {
                androidx.privacysandbox.ads.adservices.java.internal.a.c(4, 0, 0, 0)
            } else {
                androidx.privacysandbox.ads.adservices.java.internal.a.c(1, 0, 0, 0)
            }
        }
        return androidx.privacysandbox.ads.adservices.java.internal.a.c(0, 0, 0, 0)
    }

    // Keeps the newer of the stored and the given data, retrying until the swap succeeds.
    fun updateData(newData: c0) {
        // Works on the flow s in target. newData replaces a stored U or a value equal to d0.b; a
        // stored c is replaced only when newData.a is larger; a stored S is kept; any other stored
        // value throws E.
        do {
            @Suppress("UNCHECKED_CAST")
            val state = target as s<Any?>
            var current = state.value
            val currentData = current as c0?
            var next: Any? = currentData
            if (currentData !is U && currentData != d0.b) {
                if (currentData !is androidx.datastore.core.c) {
                    if (currentData !is S) {
                        throw E()
                    }
                } else if (newData.a > currentData.a) {
                    next = newData
                }
            } else {
                next = newData
            }
            // A null current or next becomes l.a_3 before state.b is called; when b returns false,
            // the loop reads the value again and repeats the whole decision.
            val nullMarker = kotlinx.coroutines.flow.internal.l.a_3
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!state.b(current, next))
    }

    /**
     * Returns true only when the com.android.vending lookup reports a versionCode of at least
     * 80837300. If c.a returns null or any exception is thrown, it logs through measurement.l and
     * returns false.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val measurement = target as n0
        val versionCode = try {
            val packageManager = com.google.android.gms.common.wrappers.c.a(measurement.d)
            if (packageManager == null) {
                val logger = measurement.l
                n0.k(logger)
                logger.q.b("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            // Flag 128 and the package name go to c; any exception from this lookup ends in the
            // catch below.
            packageManager.c(128, "com.android.vending").versionCode
        } catch (exception: Exception) {
            val logger = measurement.l
            n0.k(logger)
            logger.q.c(exception, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }
}

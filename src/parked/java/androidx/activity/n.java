/*
 * Runnable that branches on the kind number given at construction, casts the single target e to
 * the type that kind expects and makes one call on it. The kinds cover back-press delegation,
 * activity recreation with a reflective relaunch path, emoji font loading, media and analytics
 * callbacks, and pending-count countdowns. Others persist a queue to SharedPreferences, dismiss
 * dialogs, drain queued database operations or simply forward a call. The pairing of kind and
 * target type is fixed only by the callers, and a mismatched pair fails with ClassCastException at
 * run time.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.Log;

import androidx.media3.exoplayer.audio.Q;
import androidx.media3.exoplayer.mediacodec.f;

import com.google.android.gms.measurement.internal.r0;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.ui.model.adapters.NetBankingAdapter;
import com.payu.ui.model.adapters.NetBankingAdapter$getFilter$1;
import com.payu.ui.model.utils.PayUProgressDialog;
import com.payu.ui.model.widgets.ViewToolTip;
import com.payu.ui.viewmodel.Event;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class n implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and anything else falls to
     * the default.
     */
    public final int d;
    /**
     * Target of the call; its runtime type must match what the branch for d casts it to.
     */
    public final Object e;

    public n(Object target, int kind) {
        this.d = kind;
        this.e = target;
    }

    /**
     * Countdown for kind 7: under the target's lock, unless m is set, it decrements l. With l = 1,
     * l becomes 0 and a() is called. With l = 0, l becomes -1 and b receives an
     * IllegalStateException. While l stays above zero nothing else happens.
     */
    private final void a() {
        f callback = (f) this.e;
        synchronized (callback.a) {
            if (!callback.m) {
                long pending = callback.l -= 1L;
                if (pending <= 0L) {
                    if (pending < 0L) {
                        callback.b(new IllegalStateException());
                    } else {
                        callback.a();
                    }
                }
            }
        }
    }

    /**
     * Kind 12 rewrites the whole queue h_2 as one string under key e, holding the queue's monitor
     * while iterating. For example, entries "a" and "b" with separator "," are stored as "a,b,".
     */
    private final void b() {
        androidx.core.provider.e store = (androidx.core.provider.e) this.e;
        synchronized ((ArrayDeque) store.h_2) {
            SharedPreferences.Editor editor = ((SharedPreferences) store.g_2).edit();
            String key = (String) store.e;
            // Each value is followed by the separator
            StringBuilder builder = new StringBuilder();
            for (String value : (ArrayDeque<String>) store.h_2) {
                builder.append(value);
                builder.append((String) store.f);
            }
            // commit() writes synchronously, so the value is saved before the lock is released.
            editor.putString(key, builder.toString()).commit();
        }
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 0:
                {
                    // Runs the stored runnable at most once, since it is cleared afterwards and a
                    // second run() finds null. If pending.run() throws, e stays set.
                    o holder = (o) this.e;
                    Runnable pending = holder.e;
                    if (pending != null) {
                        pending.run();
                        holder.e = null;
                    }
                    return;
                }
            case 1:
                // v builds its back-press dispatcher with this kind. v.a falls through to
                // Dialog.onBackPressed().
                v.a((v) this.e);
                return;
            case 2:
                {
                    // Does nothing if the activity is already finishing. API 28 and up call
                    // recreate() directly.
                    Activity activity = (Activity) this.e;
                    if (!activity.isFinishing()) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 28) {
                            Class recreatorClass = androidx.core.app.i.a;
                            activity.recreate();
                        } else {
                            Class recreatorClass = androidx.core.app.i.a;
                            // On API 26 and 27 the activity is relaunched through the reflected method
                            int needsRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                            Method relaunchMethod = androidx.core.app.i.f;
                            fallback: {
                                // The reflective path is tried only when, on API 26 or 27, the
                                // relaunch method exists, and when at least one of fields e and d
                                // is set. Otherwise control drops to plain recreate() below.
                                if ((needsRelaunch == 0 || relaunchMethod != null)
                                        && (androidx.core.app.i.e != null || androidx.core.app.i.d != null)) {
                                    attempt: {
                                        Object token;
                                        Object activityThread;
                                        Application application;
                                        androidx.core.app.h callbacks;
                                        try {
                                            // A null token or ActivityThread read from the
                                            // activity abandons the reflective path for plain
                                            // recreate().
                                            token = androidx.core.app.i.c.get(activity);
                                            if (token == null) {
                                                break fallback;
                                            }
                                            activityThread = androidx.core.app.i.b.get(activity);
                                            if (activityThread == null) {
                                                break fallback;
                                            }
                                            application = activity.getApplication();
                                            callbacks = new androidx.core.app.h(activity);
                                            // Registered before the relaunch. The finally block
                                            // then posts work holding the application and these
                                            // callbacks, whether the relaunch returns or throws.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                        } catch (Throwable ignored) {
                                            break attempt;
                                        }
                                        Handler handler = androidx.core.app.i.g;
                                        try {
                                            // Posted to handler g, so it runs after this method
                                            // returns, not inline.
                                            handler.post(new com.google.common.util.concurrent.b(1, callbacks, token));
                                            int relaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                            try {
                                                if (relaunch != 0) {
                                                    // On API 26 and 27 the ActivityThread method is
                                                    // invoked with the activity token and fixed null, 0
                                                    // and false arguments instead of calling recreate().
                                                    relaunchMethod.invoke(activityThread, new Object[]{token, null, null,
                                                            Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE,
                                                            Boolean.FALSE});
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                handler.post(new com.payu.socketverification.socket.g(1, application,
                                                        callbacks, false));
                                            }
                                            // Success returns here. A throw anywhere in this block
                                            // drops through to plain recreate() at the end.
                                            return;
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                }
                            }
                            // Reached when reflection is unavailable, a field read fails or yields
                            // null, or the reflective relaunch throws.
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Returns early if callback k is already cleared. Otherwise it fetches the
                    // font, builds a Typeface and a mapped buffer, and reports success or failure
                    // to k under lock g. loader.a() runs on both paths.
                    androidx.emoji2.text.q loader = (androidx.emoji2.text.q) this.e;
                    synchronized (loader.g) {
                        if (loader.k == null) {
                            return;
                        }
                    }
                    try {
                        androidx.core.provider.j fontInfo = loader.c();
                        int resultCode = fontInfo.e;
                        if (resultCode == 2) {
                            synchronized (loader.g) {}
                        }
                        // Any non-zero result code, such as 2, aborts with a RuntimeException that
                        // the outer catch passes to k.p.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        com.payu.gpay.intent.a metadata;
                        try {
                            int traceFlag = androidx.core.os.o.a;
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Context context = loader.d_2;
                            androidx.core.provider.j[] fonts = {fontInfo};
                            Typeface typeface = androidx.core.graphics.g.a.h(context, fonts, 0);
                            MappedByteBuffer buffer = com.payu.payuanalytics.analytics.utils.a.v(loader.d_2, fontInfo.a);
                            // Both the typeface and the mapped file are required, and either being
                            // null aborts the load.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                metadata = new com.payu.gpay.intent.a(typeface,
                                        com.payu.socketverification.socketclient.client.m.u(buffer));
                            } catch (Throwable error) {
                                int nestedTraceFlag = androidx.core.os.o.a;
                                // Closes the inner trace section before rethrowing, and the outer
                                // catch closes the outer one. Each beginSection is therefore
                                // matched on both the normal and the throwing path.
                                Trace.endSection();
                                throw error;
                            }
                            Trace.endSection();
                        } catch (Throwable error) {
                            int traceFlag = androidx.core.os.o.a;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                        synchronized (loader.g) {
                            // k is read under lock g, as in the check at the top. A null k drops
                            // the result.
                            com.payu.phonepe.f loadCallback = loader.k;
                            if (loadCallback != null) {
                                loadCallback.q(metadata);
                            }
                        }
                        loader.a();
                    } catch (Throwable error) {
                        synchronized (loader.g) {
                            com.payu.phonepe.f loadCallback = loader.k;
                            if (loadCallback != null) {
                                loadCallback.p(error);
                            }
                        }
                        loader.a();
                    }
                    return;
                }
            case 4:
                {
                    androidx.media3.exoplayer.analytics.f collector = (androidx.media3.exoplayer.analytics.f) this.e;
                    collector.J(collector.E(), 1028, new androidx.core.view.g(14));
                    collector.i.d();
                    return;
                }
            case 5:
                {
                    androidx.media3.exoplayer.audio.N audioSink = (androidx.media3.exoplayer.audio.N) this.e;
                    // Acts only once k0 reaches 300000: it sets S0 and resets k0 to 0. Below that
                    // threshold the run does nothing.
                    if (audioSink.k0 >= 300000L) {
                        ((Q) audioSink.s.d_2).S0 = true;
                        audioSink.k0 = 0L;
                    }
                    return;
                }
            case 6:
                ((com.google.firebase.platforminfo.d) this.e).H();
                return;
            case 7:
                a();
                return;
            case 8:
                ((HandlerThread) this.e).quit();
                return;
            case 9:
                ((androidx.media3.exoplayer.smoothstreaming.c) this.e).x();
                return;
            case 10:
                {
                    androidx.media3.exoplayer.video.e consumer = (androidx.media3.exoplayer.video.e) this.e;
                    // Same countdown as a() but without a lock. With k = 1, k becomes 0 and c.a()
                    // runs. If k goes below 0, it throws with the new negative value.
                    int remaining = consumer.k - 1;
                    consumer.k = remaining;
                    if (remaining <= 0) {
                        if (remaining < 0) {
                            throw new IllegalStateException(String.valueOf(consumer.k));
                        }
                        consumer.c.a();
                    }
                    return;
                }
            case 11:
                {
                    com.google.android.datatransport.runtime.scheduling.jobscheduling.k initializer = (com.google.android.datatransport.runtime.scheduling.jobscheduling.k) this.e;
                    // Wraps the initializer in work item kind 29 and hands it to the object in d
                    // through i().
                    androidx.core.view.inputmethod.d work = new androidx.core.view.inputmethod.d(initializer, 29);
                    ((com.google.android.datatransport.runtime.scheduling.persistence.h) initializer.d).i(work);
                    return;
                }
            case 12:
                b();
                return;
            case 13:
                {
                    com.google.firebase.messaging.H pending = (com.google.firebase.messaging.H) this.e;
                    // Logs a warning naming the intent's action before calling b.d(null).
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + pending.a.getAction() + " finishing.");
                    pending.b.d(null);
                    return;
                }
            case 14:
                ((com.google.maps.android.clustering.view.g) this.e).sendEmptyMessage(1);
                return;
            case 15:
                // Kinds 15 to 20 each pass the target to a single static call or invoke().
                PayUCheckoutPro.b((com.payu.checkoutpro.a) this.e);
                return;
            case 16:
                PayUCheckoutPro.a((androidx.fragment.app.m) this.e);
                return;
            case 17:
                PayUCheckoutPro.d((androidx.fragment.app.m) this.e);
                return;
            case 18:
                PayUCheckoutPro.c((androidx.fragment.app.m) this.e);
                return;
            case 19:
                PayUbizApiLayer.b((com.payu.checkoutpro.models.C) this.e);
                return;
            case 20:
                ((com.payu.checkoutpro.a) this.e).invoke();
                return;
            case 21:
                {
                    com.payu.ui.j host = (com.payu.ui.j) this.e;
                    try {
                        // Dismisses the dialog in g_2 only if it is showing. Errors from
                        // dismissing are swallowed, and the finally block clears g_2 in every
                        // case.
                        Dialog progressDialog = (PayUProgressDialog) host.g_2;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog shownDialog = (PayUProgressDialog) host.g_2;
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }
                            host.g_2 = null;
                        }
                    } catch (Exception ignored) {
                    } finally {
                        host.g_2 = null;
                    }
                    return;
                }
            case 22:
                NetBankingAdapter$getFilter$1.a((NetBankingAdapter) this.e);
                return;
            case 23:
                ViewToolTip.Companion.TooltipView.a((ViewToolTip.Companion.TooltipView) this.e);
                return;
            case 24:
                ((Dialog) this.e).dismiss();
                return;
            case 25:
                ((com.payu.ui.viewmodel.d) this.e).h_2.setValue(new Event<>(Boolean.FALSE));
                return;
            case 26:
                ((com.payubiz.payu_checkoutpro_flutter.a) this.e).invoke();
                return;
            case 27:
                // Runs queued operations until the queue is empty or a transaction is open
                while (true) {
                    com.tekartik.sqflite.e database = (com.tekartik.sqflite.e) this.e;
                    ArrayList pending = database.f;
                    if (pending.isEmpty() || database.l != null) {
                        return;
                    }
                    ((com.tekartik.sqflite.operation.d) pending.get(0)).a.run();
                    pending.remove(0);
                }
            case 28:
                ((io.flutter.embedding.engine.loader.d) ((r0) this.e).b_3).e.prefetchDefaultFontManager();
                return;
            default:
                ((io.flutter.plugin.platform.s) this.e).i(false);
                return;
        }
    }
}

/*
 * Runnable that picks one of five actions by kind d, using e as target, f as an int code and g as
 * payload. Kind 0 hands the result in g to the callback registered for request code f, or keeps it
 * pending. Kind 1 reports a SendIntentException as a result with code 0. Kind 2 forwards a
 * scroll-percentage event, kind 3 notifies listeners, and kind 4 or above passes f and g to the
 * profile installer's b.e.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class p implements Runnable {
    public final int d;
    public final Object e;
    public final int f;
    public final Object g;

    public p(Object target, int code, Object payload, int kind) {
        this.d = kind;
        this.e = target;
        this.f = code;
        this.g = payload;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 0:
                {
                    Object result = ((com.google.android.gms.auth.api.signin.internal.i) this.g).e_3;
                    androidx.activity.result.j registry = (q) this.e;
                    // Request code f maps to a key, and an unknown code drops the result.
                    String key = (String) registry.a_3.get(this.f);
                    if (key != null) {
                        androidx.activity.result.e callbackHolder = (androidx.activity.result.e) registry.e.get(key);
                        if ((callbackHolder != null ? callbackHolder.a : null) == null) {
                            // No callback yet: keep the result until one is registered
                            registry.g_2.remove(key);
                            registry.f.put(key, result);
                        } else {
                            androidx.activity.result.b callback = callbackHolder.a;
                            // The callback fires only if the key was still in d. Because remove
                            // takes it out, a second delivery for the same key does nothing.
                            if (registry.d.remove(key)) {
                                callback.a(result);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Sent with result code 0, carrying the exception as an extra under the fixed
                    // key.
                    Intent intent = new Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            (IntentSender.SendIntentException) this.g);
                    ((q) this.e).a(this.f, 0, intent);
                    return;
                }
            case 2:
                ((androidx.browser.customtabs.t) this.e).onGreatestScrollPercentageIncreased(this.f, (Bundle) this.g);
                return;
            case 3:
                for (androidx.media3.common.util.i listenerHolder : (CopyOnWriteArraySet<androidx.media3.common.util.i>) this.e) {
                    // Listeners with d set are skipped. f equal to -1 means no flag is recorded in
                    // b before g is invoked on the listener.
                    if (!listenerHolder.d) {
                        int eventFlag = this.f;
                        if (eventFlag != -1) {
                            listenerHolder.b.b(eventFlag);
                        }
                        listenerHolder.c = true;
                        ((androidx.media3.common.util.g) this.g).invoke(listenerHolder.a);
                    }
                }
                return;
            default:
                ((androidx.profileinstaller.a) this.e).b.e(this.f, (Serializable) this.g);
                return;
        }
    }
}

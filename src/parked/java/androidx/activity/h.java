/*
 * Lifecycle observer whose behaviour is picked by the kind passed to the constructor, with e and f
 * as its two operands. Kind 0 waits for ON_CREATE, fetches an OnBackInvokedDispatcher from f
 * through j.a.a, stores it in e's field e and calls e.d with e.g. Kind 1 calls e.b(f) only on
 * ON_DESTROY. Any other kind forwards every event, with its owner, to LifecycleController.a.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.X;

public final class h implements LifecycleEventObserver {
    public final int d;
    public final Object e;
    public final Object f;

    public h(int kind, Object first, Object second) {
        this.d = kind;
        this.e = first;
        this.f = second;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.d) {
            case 0:
                if (event == Lifecycle.Event.ON_CREATE) {
                    OnBackInvokedDispatcher backDispatcher = j.a.a((t) this.f);
                    M dispatcher = (M) this.e;
                    dispatcher.e = backDispatcher;
                    dispatcher.d(dispatcher.g);
                }
                return;
            case 1:
                {
                    androidx.core.view.o registry = (androidx.core.view.o) this.e;
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        registry.b((androidx.core.view.q) this.f);
                    }
                    return;
                }
            default:
                // No event filter here, so every lifecycle event reaches the controller.
                LifecycleController.a((LifecycleController) this.e, (X) this.f, owner, event);
                return;
        }
    }
}

/*
 * Observer that acts once: on the first lifecycle event it receives, it ensures the activity's
 * ViewModel store exists, then unregisters itself so later events do nothing.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class i implements LifecycleEventObserver {
    public final androidx.fragment.app.M d;

    public i(androidx.fragment.app.M d) {
        this.d = d;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        t activity = this.d;
        t._access$ensureViewModelStore(activity);
        activity.getLifecycle().removeObserver(this);
    }
}

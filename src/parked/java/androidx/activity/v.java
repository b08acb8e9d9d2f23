/*
 * Dialog that acts as its own lifecycle owner, back-press dispatcher owner and saved-state
 * registry owner. Each content-setting method first tags the window's decor view with this dialog
 * so views inside can find these owners. onCreate restores saved state and moves the lifecycle to
 * created, and on API 33 and up it hands the platform back dispatcher to f_2. Back presses go
 * through f_2, whose fallback, n kind 1, ends in Dialog.onBackPressed().
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.savedstate.f;

public class v extends Dialog implements LifecycleOwner, N, androidx.savedstate.g {
    public LifecycleRegistry d;
    public final f e_3 = new f(this);
    public final M f_2 = new M(new n(this, 1));

    public v(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static bridge that lets n reach the private superOnBackPressed and so Dialog's default back
     * handling.
     */
    public static void a(v dialog) {
        dialog.superOnBackPressed();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        c();
        super.addContentView(view, params);
    }

    /**
     * Created lazily and again after onStop clears d, so each start after a stop gets a fresh
     * registry.
     */
    public final LifecycleRegistry b() {
        LifecycleRegistry registry = this.d;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            this.d = registry;
        }
        return registry;
    }

    public final void c() {
        // Needs getWindow(). Tagging runs before every content change so the view tree points at
        // this dialog.
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
        getWindow().getDecorView().setTag(O.view_tree_on_back_pressed_dispatcher_owner, this);
        getWindow().getDecorView().setTag(androidx.savedstate.a.view_tree_saved_state_registry_owner, this);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return b();
    }

    @Override
    public final M getOnBackPressedDispatcher() {
        return this.f_2;
    }

    @Override
    public final androidx.savedstate.e getSavedStateRegistry() {
        return this.e_3.b;
    }

    @Override
    public final void onBackPressed() {
        this.f_2.c();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            M dispatcher = this.f_2;
            dispatcher.e = onBackInvokedDispatcher;
            dispatcher.d(dispatcher.g);
        }
        // Saved state is restored before ON_CREATE is dispatched, as the saved-state registry
        // requires.
        this.e_3.b(bundle);
        b().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        this.e_3.c(bundle);
        return bundle;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Moves the lifecycle straight to RESUMED, passing through STARTED.
        b().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        // Dispatches ON_DESTROY and drops the registry, so the next b() call builds a new one.
        b().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        this.d = null;
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResId) {
        c();
        super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        c();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        c();
        super.setContentView(view, params);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

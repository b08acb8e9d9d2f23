/*
 * Singleton whose three queries on an InputMethodManager return fixed results (false, null and
 * null) without touching the manager.
 */
package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class z {
    public static final z a = new z();

    public final boolean a(InputMethodManager manager) {
        return false;
    }

    public final Object b(InputMethodManager manager) {
        return null;
    }

    public final View c(InputMethodManager manager) {
        return null;
    }
}

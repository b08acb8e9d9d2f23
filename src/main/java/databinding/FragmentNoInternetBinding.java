/*
 * Binds fragment_no_internet and exposes only btnTryAgain; it has no variables, and each rebind
 * just clears the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/fragment_no_internet.xml. */
public class FragmentNoInternetBinding extends ViewDataBinding {
    /**
     * Looked up once in the constructor; the click handling is set by the caller, not here.
     */
    public final MaterialButton btnTryAgain;
    private volatile boolean dirty;

    public FragmentNoInternetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Null if the layout has no view with this id.
        btnTryAgain = root.findViewById(R.id.btnTryAgain);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until
        // the first pass runs.
        invalidateAll();
    }

    public static FragmentNoInternetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_no_internet, parent, attach, null);
    }

    public static FragmentNoInternetBinding bind(View view) {
        return (FragmentNoInternetBinding) bind(null, view, R.layout.fragment_no_internet);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * No views depend on data, so this only resets the flag read by hasPendingBindings.
     */
    @Override protected void executeBindings() { dirty = false; }
}

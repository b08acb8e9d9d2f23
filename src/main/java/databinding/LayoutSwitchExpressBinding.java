/*
 * Binds the layout_switch_express view and exposes its switch-to-express material button.
 * Construction finds the button, tags the root with the binding and requests a rebind.
 * executeBindings only resets the dirty flag, so the button's text and click handling come from
 * callers, not from this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/layout_switch_express.xml. */
public class LayoutSwitchExpressBinding extends ViewDataBinding {
    public final MaterialButton btnSwitchToExpress;
    private volatile boolean dirty;

    public LayoutSwitchExpressBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null when the id is missing, so a layout without this button gives
        // a null field here instead of an error.
        btnSwitchToExpress = root.findViewById(R.id.btnSwitchToExpress);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutSwitchExpressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSwitchExpressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_switch_express, parent, attach, null);
    }

    public static LayoutSwitchExpressBinding bind(View view) {
        return (LayoutSwitchExpressBinding) bind(null, view, R.layout.layout_switch_express);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * No variables exist, so this is always false.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Binds the order confirmation layout to a Java object that exposes its order-id text and
 * continue-shopping view, with no data variables behind them. Callers get an instance through
 * inflate or bind. The constructor looks up both views, tags the root and marks the binding dirty,
 * so the framework schedules one pass of executeBindings, and that pass only clears the flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout/fragment_order_confirmation.xml. */
public class FragmentOrderConfirmationBinding extends ViewDataBinding {
    public final TextView txtOrderId;
    public final View btnContinueShopping;
    private volatile boolean dirty;

    public FragmentOrderConfirmationBinding(DataBindingComponent component, View root) {
        // The last argument is the count of observed local fields; zero means nothing here is ever
        // registered, so no data change reaches onFieldChange.
        super(component, root, 0);
        txtOrderId = root.findViewById(R.id.txtOrderId);
        btnContinueShopping = root.findViewById(R.id.btnContinueShopping);
        // Tagging the root ties this instance to its view, so DataBindingUtil.getBinding on that
        // root returns it.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentOrderConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_order_confirmation, parent, attach, null);
    }

    public static FragmentOrderConfirmationBinding bind(View view) {
        return (FragmentOrderConfirmationBinding) bind(null, view, R.layout.fragment_order_confirmation);
    }

    /**
     * Sets dirty before requestRebind, so hasPendingBindings reports true until the scheduled
     * executeBindings runs.
     */
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * There is nothing to apply, so a pass only clears the flag that invalidateAll set.
     */
    @Override protected void executeBindings() { dirty = false; }
}

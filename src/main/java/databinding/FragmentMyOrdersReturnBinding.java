/*
 * Exposes the views of fragment_my_orders_return: an error text view and a list of items. The view
 * model is held under the name vm through getVm and setVm. No binding code shows it in tvError or
 * rvItemsList, and rebinds only reset the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_my_orders_return.xml. */
public class FragmentMyOrdersReturnBinding extends ViewDataBinding {
    public final TextView tvError;
    public final RecyclerView rvItemsList;
    /**
     * Base ViewModel type; read only by getVm.
     */
    private ViewModel vm;
    private volatile boolean dirty;

    public FragmentMyOrdersReturnBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Nothing here writes to this view; setting its text or visibility is up to the caller.
        tvError = root.findViewById(R.id.tvError);
        rvItemsList = root.findViewById(R.id.rvItemsList);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMyOrdersReturnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyOrdersReturnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_my_orders_return, parent, attach, null);
    }

    public static FragmentMyOrdersReturnBinding bind(View view) {
        return (FragmentMyOrdersReturnBinding) bind(null, view, R.layout.fragment_my_orders_return);
    }

    public ViewModel getVm() { return vm; }
    /**
     * Schedules a rebind, which leaves both views unchanged.
     */
    public void setVm(ViewModel vm) { this.vm = vm; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returns false for every id, so vm can only be set through setVm.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

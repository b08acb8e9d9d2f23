/*
 * Wraps fragment_my_orders_cancelled, whose only exposed view is recyclerView. A view model can be
 * stored and read back, but no binding code uses it, so rebinds only clear the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_my_orders_cancelled.xml. */
public class FragmentMyOrdersCancelledBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Held only for getViewModel; executeBindings never looks at it.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentMyOrdersCancelledBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Null if the inflated layout has no view with this id; nothing here checks it.
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        // Called last in the constructor so the binding starts with a pending rebind.
        invalidateAll();
    }

    public static FragmentMyOrdersCancelledBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyOrdersCancelledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_my_orders_cancelled, parent, attach, null);
    }

    public static FragmentMyOrdersCancelledBinding bind(View view) {
        return (FragmentMyOrdersCancelledBinding) bind(null, view, R.layout.fragment_my_orders_cancelled);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * The rebind scheduled here runs executeBindings, which changes no views.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Clearing dirty is what makes hasPendingBindings report false once bindings run.
     */
    @Override protected void executeBindings() { dirty = false; }
}

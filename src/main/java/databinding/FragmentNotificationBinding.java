/*
 * Exposes the back arrow and list of fragment_notification and stores a view model for callers. No
 * view is bound to data. The constructor and setViewModel each request a rebind, and the rebind
 * only clears the dirty flag.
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

/** Binding of layout/fragment_notification.xml. */
public class FragmentNotificationBinding extends ViewDataBinding {
    public final TextView backArrow;
    public final RecyclerView recyclerView;
    /**
     * Typed as the base ViewModel and read only by getViewModel.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentNotificationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backArrow = root.findViewById(R.id.backArrow);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        // Placed after the lookups so the pending rebind applies to a fully built binding.
        invalidateAll();
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_notification, parent, attach, null);
    }

    public static FragmentNotificationBinding bind(View view) {
        // Wraps an already inflated root of fragment_notification; the cast assumes bind returned
        // a binding for this layout.
        return (FragmentNotificationBinding) bind(null, view, R.layout.fragment_notification);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    /**
     * False for every change, so no observable field ever triggers a rebind here.
     */
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Resolves the store-locator screen's back arrow, map container and content list once by id. The
 * map is a FragmentContainerView, a host for a fragment rather than a view this binding draws
 * into, so the binding only exposes the container. setViewModel stores a model and requests a
 * rebind, but executeBindings only clears the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_store_locator.xml. */
public class FragmentStoreLocatorBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final FragmentContainerView map;
    public final RecyclerView rvContent;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentStoreLocatorBinding(DataBindingComponent component, View root) {
        // 0 observable fields, so onFieldChange never runs.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        map = root.findViewById(R.id.map);
        rvContent = root.findViewById(R.id.rvContent);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentStoreLocatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStoreLocatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_store_locator, parent, attach, null);
    }

    public static FragmentStoreLocatorBinding bind(View view) {
        return (FragmentStoreLocatorBinding) bind(null, view, R.layout.fragment_store_locator);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Requests a rebind that only resets the flag; the stored model is read back only through
     * getViewModel.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Clears the flag set by invalidateAll, so hasPendingBindings is false after this pass.
     */
    @Override protected void executeBindings() { dirty = false; }
}

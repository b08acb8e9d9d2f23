/*
 * Exposes the views of fragment_location_map_for_address and keeps a view model for callers, but
 * binds nothing to the views itself. The constructor looks up each view by id, tags the root and
 * requests a rebind. Every rebind, including those caused by setViewModel, only clears the dirty
 * flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lulu.in.R;

/** Binding of layout/fragment_location_map_for_address.xml. */
public class FragmentLocationMapForAddressBinding extends ViewDataBinding {
    public final AppCompatImageView imgBackArrow;
    /**
     * Typed as a CircularProgressIndicator, so callers get progress-indicator methods on it.
     */
    public final CircularProgressIndicator searchView;
    public final FragmentContainerView map;
    public final ConstraintLayout constraintLayout;
    public final TextView txtChange;
    public final MaterialButton buttonConfirm;
    /**
     * Base ViewModel type; nothing in this class reads it besides getViewModel.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentLocationMapForAddressBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null for an id missing from the inflated layout, leaving that field
        // null.
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        searchView = root.findViewById(R.id.searchView);
        map = root.findViewById(R.id.map);
        constraintLayout = root.findViewById(R.id.constraintLayout);
        txtChange = root.findViewById(R.id.txtChange);
        buttonConfirm = root.findViewById(R.id.buttonConfirm);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentLocationMapForAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLocationMapForAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_location_map_for_address, parent, attach, null);
    }

    public static FragmentLocationMapForAddressBinding bind(View view) {
        return (FragmentLocationMapForAddressBinding) bind(null, view, R.layout.fragment_location_map_for_address);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * The rebind it triggers changes no view, so setting a model here has no visible effect by
     * itself.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Always false, so a model can only be supplied through setViewModel, not by variable id.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

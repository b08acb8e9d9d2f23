/*
 * Resolves the address-selection screen's back arrow, add-new-address link, address list and
 * select button once by id for the screen code. setViewModel stores any ViewModel and requests a
 * rebind, but executeBindings only clears the dirty flag, so no value flows from the model into
 * these views.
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
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/fragment_select_adddress.xml. */
public class FragmentSelectAdddressBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView tvAddNewAddress;
    public final RecyclerView recyclerView;
    public final MaterialButton btnSelect;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentSelectAdddressBinding(DataBindingComponent component, View root) {
        // 0 observable fields, so onFieldChange is never used here and always returns false.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        tvAddNewAddress = root.findViewById(R.id.tvAddNewAddress);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnSelect = root.findViewById(R.id.btnSelect);
        setRootTag(root);
        // Leaves one pending rebind after construction, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    public static FragmentSelectAdddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSelectAdddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_select_adddress, parent, attach, null);
    }

    public static FragmentSelectAdddressBinding bind(View view) {
        return (FragmentSelectAdddressBinding) bind(null, view, R.layout.fragment_select_adddress);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * False for every id: the layout declares no variable that can be set generically, so callers
     * must use setViewModel.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

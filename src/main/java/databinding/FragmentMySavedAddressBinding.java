/*
 * Holds the views of fragment_my_saved_address and forwards each address list an AddressViewModel
 * emits to the ListAdapter of rvAddresses. This starts only once a lifecycle owner and that model
 * are both set. setViewModel stores the model and requests a rebind. executeBindings registers the
 * observer on the first pass that meets its conditions and records that in bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.ListAdapter;
import com.app.lulu.view.ui.account.address.AddressViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/fragment_my_saved_address.xml. */
public class FragmentMySavedAddressBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final RecyclerView rvAddresses;
    public final MaterialButton btnAddNewAddress;
    private ViewModel viewModel;
    private volatile boolean dirty;
    /**
     * Never reset, so only the first qualifying model is observed; later setViewModel calls store
     * a model without observing it.
     */
    private boolean bound;

    public FragmentMySavedAddressBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        rvAddresses = root.findViewById(R.id.rvAddresses);
        btnAddNewAddress = root.findViewById(R.id.btnAddNewAddress);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMySavedAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMySavedAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_my_saved_address, parent, attach, null);
    }

    public static FragmentMySavedAddressBinding bind(View view) {
        return (FragmentMySavedAddressBinding) bind(null, view, R.layout.fragment_my_saved_address);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        dirty = false;
        LifecycleOwner owner = getLifecycleOwner();
        // Leaving bound false on an early return lets a later rebind register the observer once
        // owner and model are in place.
        if (bound || owner == null || !(viewModel instanceof AddressViewModel)) return;
        bound = true;
        // The list shows viewModel's addresses, as the layout binds them.
        ((AddressViewModel) viewModel).getAddressesLiveData().observe(owner, list -> {
            // Emissions that arrive while the adapter is missing or not a ListAdapter are skipped,
            // so the adapter should be attached before the addresses come in.
            if (rvAddresses.getAdapter() instanceof ListAdapter) ((ListAdapter) rvAddresses.getAdapter()).submitList(list);
        });
    }
}

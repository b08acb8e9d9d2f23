/*
 * Inflates or attaches to the delivery-slots screen and exposes its two slot lists, divider, inner
 * container and save button, which the fragment fills in directly. No view is bound to data:
 * setViewModel stores the model and requests a rebind, and executeBindings only clears the dirty
 * flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/fragment_delivery_slots.xml. */
public class FragmentDeliverySlotsBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    /**
     * recyclerviewSlots and rvSlots are two separate RecyclerViews with different ids, so each
     * needs its own adapter and layout manager.
     */
    public final RecyclerView recyclerviewSlots;
    public final View viewDivider2;
    public final RecyclerView rvSlots;
    public final ConstraintLayout constraintLayout2;
    public final MaterialButton btnSlotSave;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentDeliverySlotsBinding(DataBindingComponent component, View root) {
        // An observed-field count of 0 leaves no slot for updateLiveDataRegistration, so this
        // binding cannot follow any LiveData without raising the count.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        recyclerviewSlots = root.findViewById(R.id.recyclerviewSlots);
        viewDivider2 = root.findViewById(R.id.viewDivider2);
        rvSlots = root.findViewById(R.id.rvSlots);
        constraintLayout2 = root.findViewById(R.id.constraintLayout2);
        btnSlotSave = root.findViewById(R.id.btnSlotSave);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDeliverySlotsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeliverySlotsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_delivery_slots, parent, attach, null);
    }

    public static FragmentDeliverySlotsBinding bind(View view) {
        return (FragmentDeliverySlotsBinding) bind(null, view, R.layout.fragment_delivery_slots);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Only raises the dirty flag. No view reads the model, so the field serves callers of
     * getViewModel alone.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    /**
     * Returning false tells the library that no field change ever needs a rebind here.
     */
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

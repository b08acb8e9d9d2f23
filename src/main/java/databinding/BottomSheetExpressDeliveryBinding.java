/*
 * Holds the select-all switch, the list and the continue button of an express-delivery sheet, each
 * looked up by id once at construction. It also holds a view model that only the getter reads
 * back. Setting the view model raises the dirty flag and requests a rebind, and the rebind clears
 * the flag and binds nothing else. Inflation and bind go through the framework's mapper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lulu.in.R;

/** Binding of layout/bottom_sheet_express_delivery.xml. */
public class BottomSheetExpressDeliveryBinding extends ViewDataBinding {
    public final SwitchMaterial switchSelectAll;
    public final RecyclerView recyclerView;
    public final MaterialButton btnContinue;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public BottomSheetExpressDeliveryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null when the layout lacks the id, and the final field then stays
        // null for the binding's life.
        switchSelectAll = root.findViewById(R.id.switchSelectAll);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnContinue = root.findViewById(R.id.btnContinue);
        setRootTag(root);
        invalidateAll();
    }

    public static BottomSheetExpressDeliveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetExpressDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.bottom_sheet_express_delivery, parent, attach, null);
    }

    public static BottomSheetExpressDeliveryBinding bind(View view) {
        return (BottomSheetExpressDeliveryBinding) bind(null, view, R.layout.bottom_sheet_express_delivery);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Any assignment, even of the same view model, schedules a rebind, though executeBindings
     * reads nothing from the view model.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

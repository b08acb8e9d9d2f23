package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lulu.in.R;

/** Binding of layout/fragment_complete_order.xml. */
public class FragmentCompleteOrderBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final MaterialButton btnAddOrChangeShippingAddress;
    public final MaterialButton btnAddOrChangeBillingAddress;
    public final CircularProgressIndicator loadingView;
    public final MaterialButton btnCheckOut;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentCompleteOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        btnAddOrChangeShippingAddress = root.findViewById(R.id.btnAddOrChangeShippingAddress);
        btnAddOrChangeBillingAddress = root.findViewById(R.id.btnAddOrChangeBillingAddress);
        loadingView = root.findViewById(R.id.loadingView);
        btnCheckOut = root.findViewById(R.id.btnCheckOut);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCompleteOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCompleteOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_complete_order, parent, attach, null);
    }

    public static FragmentCompleteOrderBinding bind(View view) {
        return (FragmentCompleteOrderBinding) bind(null, view, R.layout.fragment_complete_order);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

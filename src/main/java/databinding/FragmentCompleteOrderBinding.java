/*
 * Fills the complete-order screen from a CompleteOrderViewModel: the shipping and billing address
 * blocks, the slot line and the amount to pay. executeBindings reads six LiveData values through
 * value, which also registers each one as a local field, so any later change calls onFieldChange
 * and schedules another full pass. The buttons and the loading view are only exposed for callers
 * to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.app.lulu.data.models.cart.CartModelObject.CartModel;
import com.app.lulu.utils.ExtensionFunctionsKt;
import com.app.lulu.view.ui.cart.complete_order.CompleteOrderViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lulu.in.R;

/** Binding of layout/fragment_complete_order.xml: the addresses, the slot and the amount to pay follow the ViewModel. */
public class FragmentCompleteOrderBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView txtShippingAddress;
    public final MaterialButton btnAddOrChangeShippingAddress;
    public final TextView txtBillingAddress;
    public final MaterialButton btnAddOrChangeBillingAddress;
    public final TextView txtSlot;
    public final TextView txtTotal;
    public final CircularProgressIndicator loadingView;
    public final MaterialButton btnCheckOut;
    private CompleteOrderViewModel viewModel;
    private volatile boolean dirty;

    public FragmentCompleteOrderBinding(DataBindingComponent component, View root) {
        // Six observed fields, one for each LiveData read in executeBindings, numbered 0 to 5.
        super(component, root, 6);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        txtShippingAddress = root.findViewById(R.id.txtShippingAddress);
        btnAddOrChangeShippingAddress = root.findViewById(R.id.btnAddOrChangeShippingAddress);
        txtBillingAddress = root.findViewById(R.id.txtBillingAddress);
        btnAddOrChangeBillingAddress = root.findViewById(R.id.btnAddOrChangeBillingAddress);
        txtSlot = root.findViewById(R.id.txtSlot);
        txtTotal = root.findViewById(R.id.txtTotal);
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

    public CompleteOrderViewModel getViewModel() { return viewModel; }
    public void setViewModel(CompleteOrderViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }

    @Override
    protected boolean onFieldChange(int id, Object field, int fieldId) {
        dirty = true;
        // A change to any of the six leads to a full pass that rewrites every text.
        return true;
    }

    /** The value of a LiveData the views show, observed at [field]. */
    private <T> T value(int field, LiveData<T> data) {
        updateLiveDataRegistration(field, data);
        return data == null ? null : data.getValue();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        CompleteOrderViewModel vm = viewModel;
        // Before setViewModel, nothing is registered or written.
        if (vm == null) return;
        txtShippingAddress.setText(lines(value(0, vm.getShippingAddressTitle()), value(1, vm.getShippingAddressDetail())));
        txtBillingAddress.setText(lines(value(2, vm.getBillingAddressTitle()), value(3, vm.getBillingAddressDetail())));
        txtSlot.setText(value(4, vm.getErrorText()));
        // With no cart yet the total is cleared; otherwise amountToBePaid is formatted into the
        // amount_to_pay string.
        CartModel cart = value(5, vm.getCartModel());
        txtTotal.setText(cart == null ? null
                : getRoot().getContext().getString(R.string.amount_to_pay, ExtensionFunctionsKt.formatCurrency(cart.getAmountToBePaid())));
    }

    /**
     * Puts the title on the first line and the detail under it. ("T", "D") gives "T\nD", ("T",
     * null) gives "T", and a null title gives null even when a detail is set, which clears the
     * text.
     */
    private static String lines(String title, String detail) {
        return title == null ? null : detail == null ? title : title + "\n" + detail;
    }
}

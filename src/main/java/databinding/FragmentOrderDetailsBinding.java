/*
 * Binds the order details layout to an OrderDetailsViewModel and shows one formatted totals line
 * for the order it holds. Setting the view model invalidates the binding; executeBindings then
 * registers the view model's order LiveData as local field 0 and reads its current value. Each new
 * value reaches onFieldChange, which marks the binding dirty and returns true, so another pass is
 * scheduled. The back arrow, info, cancel, invoice and list views are only looked up here for the
 * holder of the binding to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.lulu.data.models.orders.details.OrderDetailsModel;
import com.app.lulu.view.ui.orderdetails.OrderDetailsViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_order_details.xml. */
public class FragmentOrderDetailsBinding extends ViewDataBinding {
    public final TextView backArrow;
    public final TextView imgInfoOrder;
    public final RecyclerView recyclerView;
    public final TextView layoutCancelOrder;
    public final TextView layoutDownloadInvoice;
    public final TextView tvTotals;
    private OrderDetailsViewModel viewModel;
    private volatile boolean dirty;

    public FragmentOrderDetailsBinding(DataBindingComponent component, View root) {
        // One observed local field, index 0, which matches the registration made in
        // executeBindings.
        super(component, root, 1);
        backArrow = root.findViewById(R.id.backArrow);
        imgInfoOrder = root.findViewById(R.id.imgInfoOrder);
        recyclerView = root.findViewById(R.id.recyclerView);
        layoutCancelOrder = root.findViewById(R.id.layoutCancelOrder);
        layoutDownloadInvoice = root.findViewById(R.id.layoutDownloadInvoice);
        tvTotals = root.findViewById(R.id.tvTotals);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_order_details, parent, attach, null);
    }

    public static FragmentOrderDetailsBinding bind(View view) {
        return (FragmentOrderDetailsBinding) bind(null, view, R.layout.fragment_order_details);
    }

    public OrderDetailsViewModel getViewModel() { return viewModel; }
    /**
     * Any view model change, including null, invalidates everything, so the totals are recomputed
     * on the next scheduled pass.
     */
    public void setViewModel(OrderDetailsViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    // The order is a LiveData of the view model: a new value binds again, as generated code does.
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { dirty = true; return true; }
    @Override protected void executeBindings() {
        // Cleared at the start, so hasPendingBindings turns true again if a change arrives while
        // this pass runs.
        dirty = false;
        OrderDetailsModel order = null;
        if (viewModel != null) {
            // Registering on every pass moves the observer to whichever LiveData the current view
            // model returns; with a null view model this pass registers nothing.
            updateLiveDataRegistration(0, viewModel.getOrderDetailsLiveData());
            order = viewModel.getOrderDetailsLiveData().getValue();
        }
        // With no view model or no order the text is set to null, which empties the view.
        // Otherwise five values fill the order_totals format arguments in this order: order id,
        // subtotal, delivery charge, discounts, grand total.
        tvTotals.setText(order == null ? null : getRoot().getContext().getString(R.string.order_totals, order.getOrderId(),
                order.getSubTotal(), order.getDeliveryCharge(), order.getOrderDiscounts(), order.getGrandTotal()));
    }
}

/*
 * Drives the cart screen from a CartViewModel. setViewModel wires Checkout and Save cart to
 * one-shot LiveData events and schedules a rebind. executeBindings observes cartModel as local
 * field 0, and each new CartModel fills the summary totals, hands the grouped entries to the list
 * adapter if one is installed, and shows the applied promotions. The four included layouts have
 * bindings contained in this one, and their pending work runs at the end of each pass, after this
 * binding has written into their views.
 */
package databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.app.lulu.data.models.cart.CartModelObject.CartModel;
import com.app.lulu.utils.ExtensionFunctionsKt;
import com.app.lulu.view.ui.cart.AppliedPromotionsAdapter;
import com.app.lulu.view.ui.cart.AppliedPromotionsToggleListener;
import com.app.lulu.view.ui.cart.CartGroupedEntriesAdapter;
import com.app.lulu.view.ui.cart.CartViewModel;
import com.lulu.in.R;
import java.util.List;

/**
 * Binding of layout/fragment_cart.xml: the cart's groups, promotions and totals follow
 * viewModel.cartModel, and the Checkout and Save cart buttons raise the ViewModel's click events.
 */
public class FragmentCartBinding extends ViewDataBinding {
    public final LayoutSwitchExpressBinding layoutSwitchExpress;
    public final RecyclerView recyclerView;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final LayoutCartApplyCouponBinding layoutApplyCoupon;
    public final LayoutAppliedPromotionsBinding layoutAppliedPromotions;
    public final LayoutCartSummaryBinding layoutCartSummary;
    public final View btnMoveToSavedCart;
    public final View btnCheckout;
    private CartViewModel viewModel;
    private volatile boolean dirty;

    public FragmentCartBinding(DataBindingComponent component, View root) {
        // One observed field: slot 0 holds cartModel.
        super(component, root, 1);
        layoutSwitchExpress = LayoutSwitchExpressBinding.bind(root.findViewById(R.id.layoutSwitchExpress));
        setContainedBinding(layoutSwitchExpress);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvOne = root.findViewById(R.id.tvOne);
        tvTwo = root.findViewById(R.id.tvTwo);
        tvThree = root.findViewById(R.id.tvThree);
        tvFour = root.findViewById(R.id.tvFour);
        layoutApplyCoupon = LayoutCartApplyCouponBinding.bind(root.findViewById(R.id.layoutApplyCoupon));
        setContainedBinding(layoutApplyCoupon);
        layoutAppliedPromotions = LayoutAppliedPromotionsBinding.bind(root.findViewById(R.id.layoutAppliedPromotions));
        setContainedBinding(layoutAppliedPromotions);
        layoutCartSummary = LayoutCartSummaryBinding.bind(root.findViewById(R.id.layoutCartSummary));
        setContainedBinding(layoutCartSummary);
        btnMoveToSavedCart = root.findViewById(R.id.btnMoveToSavedCart);
        btnCheckout = root.findViewById(R.id.btnCheckout);
        // Installed once here, so executeBindings can cast this adapter and submit the promotion
        // list on every pass.
        layoutAppliedPromotions.rvAppliedPromotions.setAdapter(new AppliedPromotionsAdapter());
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_cart, parent, attach, null);
    }

    public static FragmentCartBinding bind(View view) {
        return (FragmentCartBinding) bind(null, view, R.layout.fragment_cart);
    }

    public CartViewModel getViewModel() { return viewModel; }

    public void setViewModel(CartViewModel viewModel) {
        this.viewModel = viewModel;
        // The listeners capture this model; calling setViewModel again replaces them.
        btnCheckout.setOnClickListener(v -> click(viewModel.getCheckout()));
        btnMoveToSavedCart.setOnClickListener(v -> click(viewModel.getMoveToSavedCart()));
        invalidateAll();
    }

    /** A click event: true for the observers, then back to false so it fires once. */
    private static void click(MutableLiveData<Boolean> event) {
        // setValue dispatches synchronously on the main thread, so active observers see true
        // before the reset. Observers added later receive only false, so the click is not
        // replayed.
        event.setValue(true);
        event.setValue(false);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty || layoutSwitchExpress.hasPendingBindings() || layoutApplyCoupon.hasPendingBindings() || layoutCartSummary.hasPendingBindings(); }
    @Override public boolean setVariable(int id, Object value) { return false; }

    @Override
    protected boolean onFieldChange(int id, Object field, int fieldId) {
        // A new CartModel value requests a rebind by returning true.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        LiveData<CartModel> cart = viewModel == null ? null : viewModel.getCartModel();
        // Points slot 0 at the current model's cartModel, so later changes to it rebind this
        // screen.
        updateLiveDataRegistration(0, cart);
        CartModel model = cart == null ? null : cart.getValue();
        // With no cart yet, the views keep their old text and only the nested bindings run.
        if (model != null) {
            Context context = getRoot().getContext();
            // Each amount is passed through formatCurrency and into the placeholder of its string
            // resource.
            layoutCartSummary.txtSubTotal.setText(context.getString(R.string.cart_sub_total, ExtensionFunctionsKt.formatCurrency(model.getSubTotal())));
            layoutCartSummary.txtDiscounts.setText(context.getString(R.string.cart_discounts, ExtensionFunctionsKt.formatCurrency(model.getDiscount())));
            layoutCartSummary.txtDeliveryCost.setText(context.getString(R.string.cart_delivery_cost, ExtensionFunctionsKt.formatCurrency(model.getDeliveryCost())));
            layoutCartSummary.txtTotal.setText(context.getString(R.string.cart_total, ExtensionFunctionsKt.formatCurrency(model.getGrandTotal())));
            // The adapter is set from outside this binding; until it is a
            // CartGroupedEntriesAdapter, the groups are skipped for this pass.
            if (recyclerView.getAdapter() instanceof CartGroupedEntriesAdapter) {
                ((CartGroupedEntriesAdapter) recyclerView.getAdapter()).submitGroups(model.getGroupedEntries());
            }
            List<String> promotions = model.getAppliedPromotions();
            // An empty list hides the panel; any promotion shows it.
            layoutAppliedPromotions.getRoot().setVisibility(promotions.isEmpty() ? View.GONE : View.VISIBLE);
            layoutAppliedPromotions.txtAppliedPromotion.setText(promotions.isEmpty() ? null : promotions.get(0));
            // For example, ["A", "B", "C"] shows "A" with the count "+2", a single promotion shows
            // no count, and an empty list clears both texts.
            layoutAppliedPromotions.txtAppliedCount.setText(promotions.size() > 1 ? "+" + (promotions.size() - 1) : null);
            ((AppliedPromotionsAdapter) layoutAppliedPromotions.rvAppliedPromotions.getAdapter()).submitList(promotions);
            // A new toggle is built each pass, so the click acts on the latest promotions list.
            AppliedPromotionsToggleListener toggle = new AppliedPromotionsToggleListener(promotions, layoutAppliedPromotions);
            layoutAppliedPromotions.getRoot().setOnClickListener(toggle::invoke);
        }
        // Runs each included layout's pending bindings within this pass.
        executeBindingsOn(layoutSwitchExpress);
        executeBindingsOn(layoutApplyCoupon);
        executeBindingsOn(layoutAppliedPromotions);
        executeBindingsOn(layoutCartSummary);
    }
}

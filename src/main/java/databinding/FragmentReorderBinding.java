/*
 * Binds the reorder layout to a MyOrdersViewModel and connects its move-to-cart button to that
 * model's moveToCart. Every pass, scheduled whenever the view model is set, replaces the button's
 * click listener, so the button calls the view model that was current at the last pass. The back
 * arrow and the list are only looked up for the holder of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.lulu.view.ui.orders.MyOrdersViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_reorder.xml. */
public class FragmentReorderBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final RecyclerView recyclerView;
    public final TextView btnMoveToCart;
    private MyOrdersViewModel viewModel;
    private volatile boolean dirty;

    public FragmentReorderBinding(DataBindingComponent component, View root) {
        // Zero observed fields: changes inside the view model never schedule a pass, and only
        // setViewModel does.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnMoveToCart = root.findViewById(R.id.btnMoveToCart);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentReorderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReorderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_reorder, parent, attach, null);
    }

    public static FragmentReorderBinding bind(View view) {
        return (FragmentReorderBinding) bind(null, view, R.layout.fragment_reorder);
    }

    public MyOrdersViewModel getViewModel() { return viewModel; }
    public void setViewModel(MyOrdersViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() {
        dirty = false;
        // The local copy gives the lambda a fixed reference; a later setViewModel does not
        // redirect this listener but schedules a pass that installs a new one.
        MyOrdersViewModel vm = viewModel;
        // A null view model sets a null listener, which removes any earlier one, so clicks do
        // nothing until a view model is set and a pass runs.
        btnMoveToCart.setOnClickListener(vm == null ? null : v -> vm.moveToCart());
    }
}

/*
 * Binds the filter panel, which embeds a price-filter sub-binding and two lists, and routes the
 * clear and apply buttons to the typed ProductListViewModel. Each rebind first reassigns the two
 * click listeners from the current model and then runs the price binding's pending work, so both
 * bindings settle in the same pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.app.lulu.view.ui.product_list.ProductListViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_filter.xml. */
public class FragmentFilterBinding extends ViewDataBinding {
    public final RecyclerView rvFilterTitles;
    public final RecyclerView rvMultiSelectItems;
    public final LayoutPriceFilterBinding lytPrice;
    public final Button btnClear;
    public final Button btnApply;
    private ProductListViewModel viewModel;
    private volatile boolean dirty;

    public FragmentFilterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rvFilterTitles = root.findViewById(R.id.rvFilterTitles);
        rvMultiSelectItems = root.findViewById(R.id.rvMultiSelectItems);
        // The included layout's root is bound as its own binding. setContainedBinding then
        // registers it as this binding's child, so its rebind requests are handled through this
        // parent.
        lytPrice = LayoutPriceFilterBinding.bind(root.findViewById(R.id.lytPrice));
        setContainedBinding(lytPrice);
        btnClear = root.findViewById(R.id.btnClear);
        btnApply = root.findViewById(R.id.btnApply);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_filter, parent, attach, null);
    }

    public static FragmentFilterBinding bind(View view) {
        return (FragmentFilterBinding) bind(null, view, R.layout.fragment_filter);
    }

    public ProductListViewModel getViewModel() { return viewModel; }
    public void setViewModel(ProductListViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    /**
     * Reports pending work when either this binding or the price binding is dirty. A change only
     * inside the price layout still makes this binding's executeBindings run.
     */
    @Override public boolean hasPendingBindings() { return dirty || lytPrice.hasPendingBindings(); }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override
    protected void executeBindings() {
        dirty = false;
        // A null model clears the listener, so a tap does nothing until a model is set. The lambda
        // reads the viewModel field at click time, not when it is assigned.
        btnClear.setOnClickListener(viewModel == null ? null : v -> viewModel.onClearClicked());
        btnApply.setOnClickListener(viewModel == null ? null : v -> viewModel.onApplyClicked());
        // Runs after the listeners so the child updates in the same pass. Because the child's
        // rebinds are routed to this parent, leaving this out would leave price-layout changes
        // unapplied.
        executeBindingsOn(lytPrice);
    }
}

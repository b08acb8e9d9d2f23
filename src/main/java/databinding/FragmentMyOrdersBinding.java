/*
 * Exposes the views of fragment_my_orders: a back arrow, a search field with a cancel view, and a
 * tab strip over a ViewPager2. No view is bound to data here. The view model is only stored and
 * returned, and each rebind only resets the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lulu.in.R;

/** Binding of layout/fragment_my_orders.xml. */
public class FragmentMyOrdersBinding extends ViewDataBinding {
    public final TextView backArrow;
    public final TextInputEditText etSearch;
    public final TextView imgCancel;
    public final TabLayout tabLayout;
    /**
     * The constructor only looks this up; pairing it with tabLayout is left to the caller.
     */
    public final ViewPager2 viewPager;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentMyOrdersBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backArrow = root.findViewById(R.id.backArrow);
        etSearch = root.findViewById(R.id.etSearch);
        imgCancel = root.findViewById(R.id.imgCancel);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        // Tags the root so this binding can be retrieved from the view after inflation.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_my_orders, parent, attach, null);
    }

    public static FragmentMyOrdersBinding bind(View view) {
        return (FragmentMyOrdersBinding) bind(null, view, R.layout.fragment_my_orders);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Calls invalidateAll after storing, though the resulting pass reads nothing from the model.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returns false for any id, so assigning a variable by id is ignored.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_cart.xml. */
public class FragmentCartBinding extends ViewDataBinding {
    public final LayoutSwitchExpressBinding layoutSwitchExpress;
    public final RecyclerView recyclerView;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final LayoutCartApplyCouponBinding layoutApplyCoupon;
    public final LayoutCartSummaryBinding layoutCartSummary;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentCartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        layoutSwitchExpress = LayoutSwitchExpressBinding.bind(root.findViewById(R.id.layoutSwitchExpress));
        setContainedBinding(layoutSwitchExpress);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvOne = root.findViewById(R.id.tvOne);
        tvTwo = root.findViewById(R.id.tvTwo);
        tvThree = root.findViewById(R.id.tvThree);
        tvFour = root.findViewById(R.id.tvFour);
        layoutApplyCoupon = LayoutCartApplyCouponBinding.bind(root.findViewById(R.id.layoutApplyCoupon));
        setContainedBinding(layoutApplyCoupon);
        layoutCartSummary = LayoutCartSummaryBinding.bind(root.findViewById(R.id.layoutCartSummary));
        setContainedBinding(layoutCartSummary);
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

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty || layoutSwitchExpress.hasPendingBindings() || layoutApplyCoupon.hasPendingBindings() || layoutCartSummary.hasPendingBindings(); }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override
    protected void executeBindings() {
        dirty = false;
        executeBindingsOn(layoutSwitchExpress);
        executeBindingsOn(layoutApplyCoupon);
        executeBindingsOn(layoutCartSummary);
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.lulu.in.R;

/** Binding of layout/fragment_apply_coupon.xml. */
public class FragmentApplyCouponBinding extends ViewDataBinding {
    public final TextInputLayout couponInputLayout;
    public final RecyclerView couponRecycler;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentApplyCouponBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        couponInputLayout = root.findViewById(R.id.couponInputLayout);
        couponRecycler = root.findViewById(R.id.couponRecycler);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_apply_coupon, parent, attach, null);
    }

    public static FragmentApplyCouponBinding bind(View view) {
        return (FragmentApplyCouponBinding) bind(null, view, R.layout.fragment_apply_coupon);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

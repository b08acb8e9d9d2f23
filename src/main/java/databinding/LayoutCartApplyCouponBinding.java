/*
 * Binds layout_cart_apply_coupon through a constructor that takes an array of root views but reads
 * only the first. It finds the coupon background text view under that first root and tags every
 * root in the array with the binding. The dirty flag then goes through the same set-and-clear
 * cycle as in the other layout bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/layout_cart_apply_coupon.xml, handed in as a one-view array. */
public class LayoutCartApplyCouponBinding extends ViewDataBinding {
    public final TextView viewCouponBackground;
    private volatile boolean dirty;

    public LayoutCartApplyCouponBinding(DataBindingComponent component, View[] roots) {
        // roots[0] must exist: an empty array throws ArrayIndexOutOfBoundsException before any
        // field is set, and views in later slots are never searched.
        super(component, roots[0], 0);
        View root = roots[0];
        viewCouponBackground = root.findViewById(R.id.viewCouponBackground);
        setRootTag(roots);
        invalidateAll();
    }

    public static LayoutCartApplyCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCartApplyCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_cart_apply_coupon, parent, attach, null);
    }

    public static LayoutCartApplyCouponBinding bind(View view) {
        return (LayoutCartApplyCouponBinding) bind(null, view, R.layout.layout_cart_apply_coupon);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Holds the coupon text and close views of an applied-coupon row, looked up once at construction,
 * and leaves the rest of the binding lifecycle to BindingBase.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_applied_coupons. */
public class ItemAppliedCouponsBinding extends BindingBase {
    public final TextView txtCoupon;
    public final View imgClose;

    public ItemAppliedCouponsBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtCoupon = root.findViewById(R.id.txtCoupon);
        imgClose = root.findViewById(R.id.img_close);
        init(root);
    }

    public static ItemAppliedCouponsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAppliedCouponsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil chooses the binding class from the layout id, and the generic result is
        // cast on return, so a layout mapped to another class would surface here as a
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_applied_coupons, parent, attachToParent);
    }

    public static ItemAppliedCouponsBinding bind(View view) {
        return (ItemAppliedCouponsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_applied_coupons);
    }
}

/*
 * Typed binding for item_my_orders_cancelled with no exposed views and no variables. It supplies
 * two inflate factories and a bind for a view already inflated from this layout, all keyed by
 * R.layout.item_my_orders_cancelled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_my_orders_cancelled. */
public class ItemMyOrdersCancelledBinding extends BindingBase {

    public ItemMyOrdersCancelledBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemMyOrdersCancelledBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding DataBindingUtil creates for this layout id; attachToParent true adds the
     * root to parent.
     */
    public static ItemMyOrdersCancelledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_orders_cancelled, parent, attachToParent);
    }

    public static ItemMyOrdersCancelledBinding bind(View view) {
        return (ItemMyOrdersCancelledBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_orders_cancelled);
    }
}

/*
 * Typed binding for item_my_orders_return with no exposed views or variables. It only supplies the
 * factories that inflate this layout or bind a view already inflated from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_my_orders_return. */
public class ItemMyOrdersReturnBinding extends BindingBase {

    /**
     * Calls init(root) straight after the base constructor, because there are no views to look up
     * first.
     */
    public ItemMyOrdersReturnBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemMyOrdersReturnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyOrdersReturnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_orders_return, parent, attachToParent);
    }

    public static ItemMyOrdersReturnBinding bind(View view) {
        return (ItemMyOrdersReturnBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_orders_return);
    }
}

/*
 * Exposes the product checkbox of an express delivery row, found once at construction. Callers
 * read and set its checked state, since the binding declares no variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.CheckBox;
import com.lulu.in.R;

/** Binding of layout item_express_delivery. */
public class ItemExpressDeliveryBinding extends BindingBase {
    /**
     * Typed as CheckBox, so callers can read isChecked and set a change listener directly.
     */
    public final CheckBox checkProduct;

    public ItemExpressDeliveryBinding(DataBindingComponent component, View root) {
        super(component, root);
        checkProduct = root.findViewById(R.id.checkProduct);
        init(root);
    }

    public static ItemExpressDeliveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExpressDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_express_delivery, parent, attachToParent);
    }

    public static ItemExpressDeliveryBinding bind(View view) {
        // Wraps a view already inflated from this layout.
        return (ItemExpressDeliveryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_express_delivery);
    }
}

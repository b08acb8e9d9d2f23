/*
 * Exposes the name text of a row for a product removed from the cart, found once at construction;
 * everything else is handled by BindingBase.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_cart_removed_products. */
public class ItemCartRemovedProductsBinding extends BindingBase {
    public final TextView txtName;

    public ItemCartRemovedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null if the inflated layout lacks this id, and txtName then stays
        // null.
        txtName = root.findViewById(R.id.txtName);
        init(root);
    }

    public static ItemCartRemovedProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCartRemovedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding that DataBindingUtil builds for this layout id, cast to this class
        // on return.
        return DataBindingUtil.inflate(inflater, R.layout.item_cart_removed_products, parent, attachToParent);
    }

    public static ItemCartRemovedProductsBinding bind(View view) {
        return (ItemCartRemovedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cart_removed_products);
    }
}

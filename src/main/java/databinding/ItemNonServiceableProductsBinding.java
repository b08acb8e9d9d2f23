/*
 * Binding for item_non_serviceable_products that exposes one TextView, tvName, and no variables,
 * so whatever holds the binding writes the product name. Instances come from inflating the layout
 * or from binding an existing view of it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_non_serviceable_products. */
public class ItemNonServiceableProductsBinding extends BindingBase {
    public final TextView tvName;

    public ItemNonServiceableProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Found before init(root) runs; null if the layout has no tvName id.
        tvName = root.findViewById(R.id.tvName);
        init(root);
    }

    public static ItemNonServiceableProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNonServiceableProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_non_serviceable_products, parent, attachToParent);
    }

    public static ItemNonServiceableProductsBinding bind(View view) {
        return (ItemNonServiceableProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_non_serviceable_products);
    }
}

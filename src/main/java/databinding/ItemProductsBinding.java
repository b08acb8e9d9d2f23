/*
 * Binds layout item_products and exposes its title and details text views as public fields. The
 * constructor finds both by id and then calls init. There are no variables or bindVariables
 * override, so callers write the texts directly on tvTitle and tvDetails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_products. */
public class ItemProductsBinding extends BindingBase {
    public final TextView tvTitle;
    public final TextView tvDetails;

    public ItemProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDetails = root.findViewById(R.id.tvDetails);
        // init is called only after both text fields are assigned. If either id is missing from
        // the layout, that field is null.
        init(root);
    }

    public static ItemProductsBinding inflate(LayoutInflater inflater) {
        // Detached inflation with a null parent, which is useful when the caller adds the view to
        // a container later.
        return inflate(inflater, null, false);
    }

    public static ItemProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_products, parent, attachToParent);
    }

    public static ItemProductsBinding bind(View view) {
        // Casts the binding found for the view. A view inflated from another layout makes the cast
        // fail.
        return (ItemProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_products);
    }
}

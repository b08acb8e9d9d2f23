/*
 * Inflates the item_out_stock_products layout or binds an existing root of it. The constructor
 * passes the root to BindingBase and then calls init. No view references or variables are
 * declared.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_out_stock_products. */
public class ItemOutStockProductsBinding extends BindingBase {

    public ItemOutStockProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Uses a null parent and no attaching, so the caller must add the root to a hierarchy.
     */
    public static ItemOutStockProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOutStockProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_out_stock_products, parent, attachToParent);
    }

    /**
     * Uses the default DataBindingUtil component. A binding of another class makes the cast throw
     * ClassCastException.
     */
    public static ItemOutStockProductsBinding bind(View view) {
        return (ItemOutStockProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_out_stock_products);
    }
}

/*
 * Inflates the item_product_brand layout or binds an existing root of it. The root goes to
 * BindingBase and then to init. No fields of its own are kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_product_brand. */
public class ItemProductBrandBinding extends BindingBase {

    public ItemProductBrandBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * No parent and attachToParent false; the caller must attach the returned root.
     */
    public static ItemProductBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemProductBrandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_product_brand, parent, attachToParent);
    }

    /**
     * Default component from DataBindingUtil. The cast throws ClassCastException for a binding of
     * another class.
     */
    public static ItemProductBrandBinding bind(View view) {
        return (ItemProductBrandBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_product_brand);
    }
}

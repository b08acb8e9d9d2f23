/*
 * Inflates the item_offers_nested_brands layout or binds an existing root of it. It passes the
 * root to BindingBase and then to init, and it declares no fields or variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_nested_brands. */
public class ItemOffersNestedBrandsBinding extends BindingBase {

    public ItemOffersNestedBrandsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Uses a null parent and attachToParent false, so the returned root is not yet in any view
     * hierarchy.
     */
    public static ItemOffersNestedBrandsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersNestedBrandsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_nested_brands, parent, attachToParent);
    }

    /**
     * Uses DataBindingUtil's default component. The cast throws ClassCastException if the binding
     * found is of another class.
     */
    public static ItemOffersNestedBrandsBinding bind(View view) {
        return (ItemOffersNestedBrandsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_nested_brands);
    }
}

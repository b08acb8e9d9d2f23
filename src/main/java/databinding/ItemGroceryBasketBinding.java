/*
 * Binds the grocery basket item layout without exposing child views or variables; the constructor
 * just passes the root to BindingBase and calls init.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_grocery_basket. */
public class ItemGroceryBasketBinding extends BindingBase {

    public ItemGroceryBasketBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemGroceryBasketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroceryBasketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class for this layout id, and the result is cast to
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.item_grocery_basket, parent, attachToParent);
    }

    public static ItemGroceryBasketBinding bind(View view) {
        // Uses the default component.
        return (ItemGroceryBasketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_grocery_basket);
    }
}

/*
 * Inflates the item_offers_nested_round_categories layout or binds an existing root of it. It
 * forwards the component and root to BindingBase and calls init. It adds no view references or
 * variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_nested_round_categories. */
public class ItemOffersNestedRoundCategoriesBinding extends BindingBase {

    public ItemOffersNestedRoundCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attaching; the caller must
     * add the root itself.
     */
    public static ItemOffersNestedRoundCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersNestedRoundCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_nested_round_categories, parent, attachToParent);
    }

    /**
     * Binds with the default component from DataBindingUtil. The cast fails with
     * ClassCastException if the binding built is not this class.
     */
    public static ItemOffersNestedRoundCategoriesBinding bind(View view) {
        return (ItemOffersNestedRoundCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_nested_round_categories);
    }
}

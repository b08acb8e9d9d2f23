/*
 * Inflates the item_offers_nested_top_deal_discounts layout or binds an existing root of it. The
 * root is passed to BindingBase and then to init. No view references or variables are declared.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_nested_top_deal_discounts. */
public class ItemOffersNestedTopDealDiscountsBinding extends BindingBase {

    public ItemOffersNestedTopDealDiscountsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Forwards a null parent and attachToParent false, so the root is returned unattached.
     */
    public static ItemOffersNestedTopDealDiscountsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersNestedTopDealDiscountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_nested_top_deal_discounts, parent, attachToParent);
    }

    /**
     * Uses DataBindingUtil's default component. A binding of any other class for this view makes
     * the cast throw ClassCastException.
     */
    public static ItemOffersNestedTopDealDiscountsBinding bind(View view) {
        return (ItemOffersNestedTopDealDiscountsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_nested_top_deal_discounts);
    }
}

/*
 * Typed binding for item_home_nested_top_deal_discounts with no exposed views or variables. It
 * only supplies the factories that inflate this layout or bind a view already inflated from it,
 * all keyed by R.layout.item_home_nested_top_deal_discounts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_top_deal_discounts. */
public class ItemHomeNestedTopDealDiscountsBinding extends BindingBase {

    public ItemHomeNestedTopDealDiscountsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeNestedTopDealDiscountsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedTopDealDiscountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_top_deal_discounts, parent, attachToParent);
    }

    /**
     * Looks up the binding with the app-wide default component and this layout id, and the result
     * is cast to this class.
     */
    public static ItemHomeNestedTopDealDiscountsBinding bind(View view) {
        return (ItemHomeNestedTopDealDiscountsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_top_deal_discounts);
    }
}

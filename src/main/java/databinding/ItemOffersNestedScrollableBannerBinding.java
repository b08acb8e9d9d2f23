/*
 * Inflates the item_offers_nested_scrollable_banner layout or binds an existing root of it. The
 * constructor hands the root to BindingBase and then to init. No view references or variables are
 * kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_nested_scrollable_banner. */
public class ItemOffersNestedScrollableBannerBinding extends BindingBase {

    public ItemOffersNestedScrollableBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * The root comes back detached because the parent is null and attachToParent is false.
     */
    public static ItemOffersNestedScrollableBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersNestedScrollableBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_nested_scrollable_banner, parent, attachToParent);
    }

    /**
     * The default DataBindingUtil component is used. A binding of any other class for this view
     * makes the cast throw ClassCastException.
     */
    public static ItemOffersNestedScrollableBannerBinding bind(View view) {
        return (ItemOffersNestedScrollableBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_nested_scrollable_banner);
    }
}

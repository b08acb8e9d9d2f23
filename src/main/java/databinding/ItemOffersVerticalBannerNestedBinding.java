/*
 * Inflates the item_offers_vertical_banner_nested layout or binds an existing root of it. The root
 * goes to BindingBase and then to init. The class keeps no view references or variables of its
 * own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_vertical_banner_nested. */
public class ItemOffersVerticalBannerNestedBinding extends BindingBase {

    public ItemOffersVerticalBannerNestedBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Passes a null parent and attachToParent false, so the caller must attach the root.
     */
    public static ItemOffersVerticalBannerNestedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersVerticalBannerNestedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_vertical_banner_nested, parent, attachToParent);
    }

    /**
     * Uses the default DataBindingUtil component. The cast throws ClassCastException if the
     * binding has another class.
     */
    public static ItemOffersVerticalBannerNestedBinding bind(View view) {
        return (ItemOffersVerticalBannerNestedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_vertical_banner_nested);
    }
}

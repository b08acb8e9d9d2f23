/*
 * Inflates the item_offers_nested_ten_banner layout or binds an existing root of it. The root goes
 * to BindingBase and then init, and the class holds no fields of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_nested_ten_banner. */
public class ItemOffersNestedTenBannerBinding extends BindingBase {

    public ItemOffersNestedTenBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * With no parent and attachToParent false, the caller must attach the returned root.
     */
    public static ItemOffersNestedTenBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersNestedTenBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_nested_ten_banner, parent, attachToParent);
    }

    /**
     * Relies on the default DataBindingUtil component. The cast throws ClassCastException if the
     * view's binding has another class.
     */
    public static ItemOffersNestedTenBannerBinding bind(View view) {
        return (ItemOffersNestedTenBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_nested_ten_banner);
    }
}

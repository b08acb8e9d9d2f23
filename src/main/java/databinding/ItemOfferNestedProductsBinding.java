package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offer_nested_products. */
public class ItemOfferNestedProductsBinding extends BindingBase {

    public ItemOfferNestedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemOfferNestedProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOfferNestedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offer_nested_products, parent, attachToParent);
    }

    public static ItemOfferNestedProductsBinding bind(View view) {
        return (ItemOfferNestedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offer_nested_products);
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offer_products. */
public class ItemOfferProductsBinding extends BindingBase {

    public ItemOfferProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemOfferProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOfferProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offer_products, parent, attachToParent);
    }

    public static ItemOfferProductsBinding bind(View view) {
        return (ItemOfferProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offer_products);
    }
}

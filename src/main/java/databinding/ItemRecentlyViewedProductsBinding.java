package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_recently_viewed_products. */
public class ItemRecentlyViewedProductsBinding extends BindingBase {

    public ItemRecentlyViewedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemRecentlyViewedProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentlyViewedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_viewed_products, parent, attachToParent);
    }

    public static ItemRecentlyViewedProductsBinding bind(View view) {
        return (ItemRecentlyViewedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recently_viewed_products);
    }
}

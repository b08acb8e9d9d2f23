package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_recommend_products. */
public class ItemRecommendProductsBinding extends BindingBase {

    public ItemRecommendProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemRecommendProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecommendProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recommend_products, parent, attachToParent);
    }

    public static ItemRecommendProductsBinding bind(View view) {
        return (ItemRecommendProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend_products);
    }
}

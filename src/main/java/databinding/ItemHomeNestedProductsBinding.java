package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_products. */
public class ItemHomeNestedProductsBinding extends BindingBase {

    public ItemHomeNestedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeNestedProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_products, parent, attachToParent);
    }

    public static ItemHomeNestedProductsBinding bind(View view) {
        return (ItemHomeNestedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_products);
    }
}

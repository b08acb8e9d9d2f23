package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_cart_product. */
public class ItemCartProductBinding extends BindingBase {

    public ItemCartProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemCartProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCartProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_cart_product, parent, attachToParent);
    }

    public static ItemCartProductBinding bind(View view) {
        return (ItemCartProductBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cart_product);
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_saved_cart_detail. */
public class ItemSavedCartDetailBinding extends BindingBase {

    public ItemSavedCartDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemSavedCartDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSavedCartDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_saved_cart_detail, parent, attachToParent);
    }

    public static ItemSavedCartDetailBinding bind(View view) {
        return (ItemSavedCartDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_saved_cart_detail);
    }
}

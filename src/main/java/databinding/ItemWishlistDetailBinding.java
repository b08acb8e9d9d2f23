package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_wishlist_detail. */
public class ItemWishlistDetailBinding extends BindingBase {

    public ItemWishlistDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemWishlistDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWishlistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_wishlist_detail, parent, attachToParent);
    }

    public static ItemWishlistDetailBinding bind(View view) {
        return (ItemWishlistDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_wishlist_detail);
    }
}

/*
 * Exposes the name text, the count text and the move-to-cart button of the item_wishlist layout.
 * The inflate paths build instances through DataBindingUtil, and bind builds one through the
 * inherited bind for an existing view; each path reaches the constructor with the layout's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.Button;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_wishlist. */
public class ItemWishlistBinding extends BindingBase {
    public final TextView tvName;
    public final TextView tvCount;
    public final Button btnMoveToCart;

    public ItemWishlistBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        tvCount = root.findViewById(R.id.tvCount);
        // The button is only found here; nothing in this class sets its click handling.
        btnMoveToCart = root.findViewById(R.id.btnMoveToCart);
        init(root);
    }

    public static ItemWishlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWishlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_wishlist, parent, attachToParent);
    }

    public static ItemWishlistBinding bind(View view) {
        return (ItemWishlistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_wishlist);
    }
}

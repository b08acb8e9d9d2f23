/*
 * Exposes the name and price texts and the add-to-cart and remove buttons of one
 * item_wishlist_detail entry. The inflate overloads and bind all yield this type for the same
 * layout, so a caller holding the root view reaches the four views without its own lookups.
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

/** Binding of layout item_wishlist_detail. */
public class ItemWishlistDetailBinding extends BindingBase {
    public final TextView tvName;
    public final TextView tvPrice;
    public final Button btnAddToCart;
    public final Button btnRemove;

    /**
     * All four lookups run before init, and each field is final and set once; a view the layout
     * lacks stays null for the life of the binding.
     */
    public ItemWishlistDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        tvPrice = root.findViewById(R.id.tvPrice);
        btnAddToCart = root.findViewById(R.id.btnAddToCart);
        btnRemove = root.findViewById(R.id.btnRemove);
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

/*
 * Binds layout item_saved_cart_detail: name, quantity and price text views plus an add-to-cart
 * control. The constructor finds all four by id and calls init. With no model or bindVariables,
 * callers set each text and attach the add-to-cart click listener themselves through the public
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_saved_cart_detail. */
public class ItemSavedCartDetailBinding extends BindingBase {
    public final TextView txtName;
    public final TextView txtQuantity;
    public final TextView txtPrice;
    /**
     * Typed as plain View, so any view type in the layout works under this id. Only View methods,
     * such as setOnClickListener, are available without a cast.
     */
    public final View btnAddToCart;

    public ItemSavedCartDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtName = root.findViewById(R.id.txtName);
        txtQuantity = root.findViewById(R.id.txtQuantity);
        txtPrice = root.findViewById(R.id.txtPrice);
        btnAddToCart = root.findViewById(R.id.btnAddToCart);
        // init comes after all four lookups, so every final field is assigned by then.
        init(root);
    }

    public static ItemSavedCartDetailBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): detached, no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ItemSavedCartDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_saved_cart_detail, parent, attachToParent);
    }

    public static ItemSavedCartDetailBinding bind(View view) {
        // The cast assumes the binding found for the view was made for item_saved_cart_detail.
        return (ItemSavedCartDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_saved_cart_detail);
    }
}

/*
 * Binds layout item_save_to_wishlist, exposing only a name text view. The constructor finds tvName
 * and calls init. With no variables or bindVariables, callers set the text directly. The static
 * methods inflate the layout fresh or bind a view that already exists.
 */
package databinding;

import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_save_to_wishlist. */
public class ItemSaveToWishlistBinding extends BindingBase {
    public final TextView tvName;

    public ItemSaveToWishlistBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        // tvName is assigned before init. If the layout has no view with that id, the field is
        // null.
        init(root);
    }

    public static ItemSaveToWishlistBinding inflate(LayoutInflater inflater) {
        // Inflates standalone with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static ItemSaveToWishlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_save_to_wishlist, parent, attachToParent);
    }

    public static ItemSaveToWishlistBinding bind(View view) {
        // A ClassCastException is thrown here if the binding returned for the view is not this
        // class.
        return (ItemSaveToWishlistBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_save_to_wishlist);
    }
}

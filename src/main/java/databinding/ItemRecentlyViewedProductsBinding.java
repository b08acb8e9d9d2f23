/*
 * Binds layout item_recently_viewed_products: a name, a wishlist text and three MaterialButtons
 * around a count text. The constructor finds all six views by id and then calls init. No model or
 * bindVariables exists here, so callers set the name, the count and the button listeners directly
 * through the public fields. The layout of fields matches the recommended-products row view for
 * view.
 */
package databinding;

import com.google.android.material.button.MaterialButton;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_recently_viewed_products. */
public class ItemRecentlyViewedProductsBinding extends BindingBase {
    public final TextView tvName;
    public final TextView tvWishlist;
    public final MaterialButton btnAdd;
    public final MaterialButton btnMinus;
    /**
     * Sits between btnMinus and btnPlus in the field order. This class never updates it, so
     * whoever handles those buttons must write the new count.
     */
    public final TextView tvCount;
    public final MaterialButton btnPlus;

    public ItemRecentlyViewedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        tvWishlist = root.findViewById(R.id.tvWishlist);
        btnAdd = root.findViewById(R.id.btnAdd);
        btnMinus = root.findViewById(R.id.btnMinus);
        tvCount = root.findViewById(R.id.tvCount);
        btnPlus = root.findViewById(R.id.btnPlus);
        // init follows all six assignments, so any call back into this class finds the views set.
        // A missing id leaves its field null.
        init(root);
    }

    public static ItemRecentlyViewedProductsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    public static ItemRecentlyViewedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recently_viewed_products, parent, attachToParent);
    }

    public static ItemRecentlyViewedProductsBinding bind(View view) {
        // Requires the binding returned for the view to be of this class, or the cast throws.
        return (ItemRecentlyViewedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recently_viewed_products);
    }
}

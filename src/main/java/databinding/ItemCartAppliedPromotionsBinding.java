/*
 * Exposes the promotion text view of a cart row that lists an applied promotion. The view is found
 * once in the constructor, so callers need not search the tree on each bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_cart_applied_promotions. */
public class ItemCartAppliedPromotionsBinding extends BindingBase {
    public final TextView txtPromotion;

    public ItemCartAppliedPromotionsBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtPromotion = root.findViewById(R.id.txtPromotion);
        init(root);
    }

    public static ItemCartAppliedPromotionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCartAppliedPromotionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent at once; pass false when the
        // container adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_cart_applied_promotions, parent, attachToParent);
    }

    public static ItemCartAppliedPromotionsBinding bind(View view) {
        return (ItemCartAppliedPromotionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cart_applied_promotions);
    }
}

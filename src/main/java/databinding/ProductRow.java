/*
 * Static helpers that set up list rows: the add button's listener and its in-cart or add-to-cart
 * label, and the name and two price texts.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.app.lulu.data.models.product_lists.ProductItem;
import com.lulu.in.R;

/** What the product list's rows bind alike: the add button, which tells how many are in the cart. */
final class ProductRow {
    private ProductRow() {
    }

    static void bindAdd(Button btnAdd, ProductItem item, View.OnClickListener listener) {
        btnAdd.setOnClickListener(listener);
        // A null item counts as not in the cart; otherwise the in_cart string is formatted with
        // the cart quantity.
        btnAdd.setText(item != null && item.getInCart()
                ? btnAdd.getResources().getString(R.string.in_cart, item.getCartQuantity())
                : btnAdd.getResources().getString(R.string.add_to_cart));
    }

    static void bindTexts(ProductItem item, TextView name, TextView price, TextView wasPrice) {
        // A null item clears all three texts.
        name.setText(item == null ? null : item.getName());
        price.setText(item == null ? null : item.getSecondaryText());
        wasPrice.setText(item == null ? null : item.getPrimaryText());
    }
}

/*
 * Product card for item_offer_nested_products backed by one OfferProduct, reusing the shared card
 * logic in ProductCardBinding. setProduct stores the product and calls invalidateAll. When
 * ProductCardBinding calls bindProduct, the product's title, price, cart quantity and in-cart flag
 * are passed to show in that order. Apart from the product type and its accessor names, it matches
 * the home products card.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import offeritems.OfferProduct;
import com.lulu.in.R;

/** Binding of layout item_offer_nested_products: a product card. */
public class ItemOfferNestedProductsBinding extends ProductCardBinding {
    private OfferProduct product;

    public ItemOfferNestedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ItemOfferNestedProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOfferNestedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offer_nested_products, parent, attachToParent);
    }

    public static ItemOfferNestedProductsBinding bind(View view) {
        return (ItemOfferNestedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offer_nested_products);
    }

    public OfferProduct getProduct() {
        return product;
    }

    public void setProduct(OfferProduct product) {
        this.product = product;
        invalidateAll();
    }

    @Override
    protected void bindProduct() {
        // A null product skips show and leaves the card's last content; for example,
        // setProduct(null) after a product was shown does not clear the card.
        if (product != null) show(product.getTitle(), product.getPrice(), product.getCartQuantity(), product.isInCart());
    }
}

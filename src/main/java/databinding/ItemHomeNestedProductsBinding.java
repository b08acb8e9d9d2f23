/*
 * Product card for item_home_nested_products that holds one HomeProduct and feeds it to the shared
 * card logic in ProductCardBinding. setProduct stores the product and calls invalidateAll.
 * Whenever ProductCardBinding calls bindProduct, the product's name, price, quantity and in-cart
 * flag are passed to show in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.app.lulu.data.models.home.HomeProduct;
import com.lulu.in.R;

/** Binding of layout item_home_nested_products: a product card. */
public class ItemHomeNestedProductsBinding extends ProductCardBinding {
    private HomeProduct product;

    public ItemHomeNestedProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static ItemHomeNestedProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_products, parent, attachToParent);
    }

    public static ItemHomeNestedProductsBinding bind(View view) {
        return (ItemHomeNestedProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_products);
    }

    public HomeProduct getProduct() {
        return product;
    }

    public void setProduct(HomeProduct product) {
        // The field is written before invalidateAll, so any rebinding that invalidateAll starts
        // reads the new product.
        this.product = product;
        invalidateAll();
    }

    @Override
    protected void bindProduct() {
        // A null product skips show entirely, so the card keeps whatever it last displayed rather
        // than being cleared.
        if (product != null) show(product.getName(), product.getPrice(), product.getQuantity(), product.getInCart());
    }
}

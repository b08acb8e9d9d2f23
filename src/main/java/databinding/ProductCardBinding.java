/*
 * Shared base for product card bindings: it finds the card's views, and show fills in name, price
 * and count and switches between the Add button and the quantity controls. show registers the
 * count and in-cart observables as local fields 0 and 1. When either changes, onFieldChange marks
 * the binding dirty and triggers a rebind, and executeBindings clears the flag and calls the
 * subclass's bindProduct.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/**
 * What the product cards of the home and offers rows share: their views, and the product's count
 * in the cart, which they follow as it changes (local fields 0 and 1).
 */
public abstract class ProductCardBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView btnAdd;
    public final View layoutQuantity;
    public final TextView btnMinus;
    public final TextView tvQuantity;
    public final TextView btnPlus;
    public final TextView btnRemove;
    public final TextView btnWishlist;
    private boolean dirty;

    protected ProductCardBinding(DataBindingComponent component, View root) {
        // Two local fields, matching the ids 0 and 1 that show registers.
        super(component, root, 2);
        image = root.findViewById(R.id.image);
        tvName = root.findViewById(R.id.tvName);
        tvPrice = root.findViewById(R.id.tvPrice);
        btnAdd = root.findViewById(R.id.btnAdd);
        layoutQuantity = root.findViewById(R.id.layoutQuantity);
        btnMinus = root.findViewById(R.id.btnMinus);
        tvQuantity = root.findViewById(R.id.tvQuantity);
        btnPlus = root.findViewById(R.id.btnPlus);
        btnRemove = root.findViewById(R.id.btnRemove);
        btnWishlist = root.findViewById(R.id.btnWishlist);
        setRootTag(root);
        invalidateAll();
    }

    /** A product out of the cart offers Add; one in it shows its count and the buttons that change it. */
    protected void show(String name, String price, ObservableInt count, ObservableBoolean inCart) {
        // Registering the same observable again keeps its listener, while a different one takes
        // over the slot, so a reused card stops following the previous product.
        updateRegistration(0, count);
        updateRegistration(1, inCart);
        tvName.setText(name);
        tvPrice.setText(price);
        tvQuantity.setText(String.valueOf(count.get()));
        // Example: inCart true hides Add and shows the quantity row and Remove, and false does the
        // reverse; a count of 3 shows the text 3.
        int shown = inCart.get() ? View.VISIBLE : View.GONE;
        btnAdd.setVisibility(inCart.get() ? View.GONE : View.VISIBLE);
        layoutQuantity.setVisibility(shown);
        btnRemove.setVisibility(shown);
    }

    protected abstract void bindProduct();

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in either field marks the binding dirty, and returning true makes the library
        // schedule a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before bindProduct runs, so a change that arrives during binding
        // sets it again instead of being lost.
        synchronized (this) {
            dirty = false;
        }
        bindProduct();
    }
}

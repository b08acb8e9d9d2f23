/*
 * Exposes every view of a cart row that combines two parts. The group header has a title, slot
 * text and a change button; the product section has a name, a price, a minus and plus quantity
 * stepper and a remove button. All lookups happen once in the constructor, before init, so callers
 * read the fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_cart_product. */
public class ItemCartProductBinding extends BindingBase {
    /**
     * Both section containers are typed as View, which is enough to toggle visibility without
     * knowing their layout class.
     */
    public final View layoutGroup;
    public final TextView txtGroupTitle;
    public final TextView txtSlot;
    public final View btnChange;
    public final View layoutProduct;
    public final TextView txtName;
    public final TextView txtPrice;
    /**
     * The stepper and remove controls are plain View fields, so setting click listeners on them
     * needs no cast.
     */
    public final View btnMinus;
    public final TextView txtQuantity;
    public final View btnPlus;
    public final View btnRemove;

    public ItemCartProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutGroup = root.findViewById(R.id.layoutGroup);
        txtGroupTitle = root.findViewById(R.id.txtGroupTitle);
        txtSlot = root.findViewById(R.id.txtSlot);
        // Looked up by the id btn_change, which does not follow the field's name.
        btnChange = root.findViewById(R.id.btn_change);
        layoutProduct = root.findViewById(R.id.layoutProduct);
        txtName = root.findViewById(R.id.txtName);
        txtPrice = root.findViewById(R.id.txtPrice);
        btnMinus = root.findViewById(R.id.btnMinus);
        txtQuantity = root.findViewById(R.id.txtQuantity);
        btnPlus = root.findViewById(R.id.btnPlus);
        btnRemove = root.findViewById(R.id.btnRemove);
        init(root);
    }

    public static ItemCartProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCartProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_cart_product, parent, attachToParent);
    }

    public static ItemCartProductBinding bind(View view) {
        return (ItemCartProductBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cart_product);
    }
}

/*
 * Wraps one inflated item_product_grocery row and exposes eight child views as public fields: a
 * spinner container, a cart-elements view, five text views and an add button. As in the other
 * product rows, setItem and setTextClickListener store their value and call invalidateAll. Here
 * bindVariables only passes the stored ProductGroceryModel and listener to ProductRow.bindAdd. The
 * five text views are never written by this class, so any text they show is set by the layout or
 * by callers through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.Button;
import com.app.lulu.data.models.product_lists.ProductGroceryModel;
import com.lulu.in.R;

/** Binding of layout item_product_grocery. */
public class ItemProductGroceryBinding extends BindingBase {
    public final ConstraintLayout constraintLayoutSpinner;
    /**
     * Declared as plain View rather than a layout type, so a caller can use only View methods,
     * such as setVisibility, without a cast.
     */
    public final View constraintLayoutCartElements;
    public final TextView txtVariantLabel;
    public final TextView txtPrimary;
    public final TextView txtSecondary;
    public final TextView txtItemName;
    public final TextView txtBadge;
    public final Button btnAdd;
    /**
     * Null until setItem is called. bindAdd receives it unchecked.
     */
    private ProductGroceryModel item;
    private View.OnClickListener textClickListener;

    public ItemProductGroceryBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnAdd = root.findViewById(R.id.btnAdd);
        constraintLayoutSpinner = root.findViewById(R.id.constraintLayoutSpinner);
        constraintLayoutCartElements = root.findViewById(R.id.constraintLayoutCartElements);
        txtVariantLabel = root.findViewById(R.id.txtVariantLabel);
        txtPrimary = root.findViewById(R.id.txtPrimary);
        txtSecondary = root.findViewById(R.id.txtSecondary);
        txtItemName = root.findViewById(R.id.txtItemName);
        txtBadge = root.findViewById(R.id.txtBadge);
        // All eight lookups finish before init, so any call back into this class finds every field
        // assigned. Fields whose ids are absent from the layout stay null.
        init(root);
    }

    public static ItemProductGroceryBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The row is not attached and gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static ItemProductGroceryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_product_grocery, parent, attachToParent);
    }

    public static ItemProductGroceryBinding bind(View view) {
        // Binds an existing view. The cast requires the binding returned for that view to be this
        // class.
        return (ItemProductGroceryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_product_grocery);
    }

    public ProductGroceryModel getItem() {
        return item;
    }

    public void setItem(ProductGroceryModel item) {
        this.item = item;
        // Stores before invalidating so the following rebind reads the new model.
        invalidateAll();
    }

    public View.OnClickListener getTextClickListener() {
        return textClickListener;
    }

    public void setTextClickListener(View.OnClickListener textClickListener) {
        this.textClickListener = textClickListener;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // Only the add button is bound from the model and listener here. txtItemName, txtPrimary,
        // txtSecondary, txtBadge and txtVariantLabel are not set by this method.
        ProductRow.bindAdd(btnAdd, item, textClickListener);
    }
}

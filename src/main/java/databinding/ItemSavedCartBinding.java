/*
 * Binds layout item_saved_cart, exposing a cart name and a total as text views. The constructor
 * finds both by id and calls init. There is no model or bindVariables here, so callers write both
 * texts directly. The static methods either inflate the layout or bind a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_saved_cart. */
public class ItemSavedCartBinding extends BindingBase {
    public final TextView txtCartName;
    /**
     * Receives whatever text the caller formats. This class does no number or currency formatting.
     */
    public final TextView txtTotal;

    public ItemSavedCartBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtCartName = root.findViewById(R.id.txtCartName);
        txtTotal = root.findViewById(R.id.txtTotal);
        // Called once both text fields are assigned. Ids missing from the layout give null fields.
        init(root);
    }

    public static ItemSavedCartBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, leaving the view unattached.
        return inflate(inflater, null, false);
    }

    public static ItemSavedCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_saved_cart, parent, attachToParent);
    }

    public static ItemSavedCartBinding bind(View view) {
        // Fails on the cast if the binding for the view is of another class.
        return (ItemSavedCartBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_saved_cart);
    }
}

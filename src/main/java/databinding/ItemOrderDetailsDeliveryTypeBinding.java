/*
 * Inflates or binds the item_order_details_delivery_type layout and exposes its title and details
 * text views. It declares no variables or bindVariables override, so their text is set only by
 * callers through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_order_details_delivery_type. */
public class ItemOrderDetailsDeliveryTypeBinding extends BindingBase {
    /**
     * Both text view fields are null if the layout lacks the matching id.
     */
    public final TextView tvTitle;
    public final TextView tvDetails;

    public ItemOrderDetailsDeliveryTypeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        // Both lookups run before init(root), so the fields are set when init runs.
        tvDetails = root.findViewById(R.id.tvDetails);
        init(root);
    }

    /**
     * The root is returned detached, with a null parent and attachToParent false.
     */
    public static ItemOrderDetailsDeliveryTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOrderDetailsDeliveryTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_order_details_delivery_type, parent, attachToParent);
    }

    /**
     * The cast throws ClassCastException if the view's binding is of another class.
     */
    public static ItemOrderDetailsDeliveryTypeBinding bind(View view) {
        return (ItemOrderDetailsDeliveryTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_order_details_delivery_type);
    }
}

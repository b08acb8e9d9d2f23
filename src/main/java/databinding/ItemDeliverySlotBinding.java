/*
 * Exposes the date text view of a delivery slot item, found once in the constructor; setting its
 * text and any click handling are left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_delivery_slot. */
public class ItemDeliverySlotBinding extends BindingBase {
    public final TextView txtDate;

    public ItemDeliverySlotBinding(DataBindingComponent component, View root) {
        super(component, root);
        // If the layout has no txtDate id, findViewById returns null and so does this field.
        txtDate = root.findViewById(R.id.txtDate);
        init(root);
    }

    public static ItemDeliverySlotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeliverySlotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Pass false for attachToParent when the parent adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_delivery_slot, parent, attachToParent);
    }

    public static ItemDeliverySlotBinding bind(View view) {
        return (ItemDeliverySlotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_delivery_slot);
    }
}

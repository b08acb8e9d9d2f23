/*
 * Binds layout item_slot_delivery_slot without any view fields or variables. The constructor only
 * passes the root to the base class and calls init. The static methods produce instances by
 * inflating that layout or by binding a view already inflated from it. Child views must be found
 * from the root view by callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_slot_delivery_slot. */
public class ItemSlotDeliverySlotBinding extends BindingBase {

    public ItemSlotDeliverySlotBinding(DataBindingComponent component, View root) {
        super(component, root);
        // No lookups precede init, because this binding keeps no child references.
        init(root);
    }

    public static ItemSlotDeliverySlotBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and false, so the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ItemSlotDeliverySlotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_slot_delivery_slot, parent, attachToParent);
    }

    public static ItemSlotDeliverySlotBinding bind(View view) {
        // The cast assumes the binding found for the view belongs to item_slot_delivery_slot.
        return (ItemSlotDeliverySlotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_slot_delivery_slot);
    }
}

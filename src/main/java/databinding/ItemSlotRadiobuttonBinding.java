/*
 * Gives typed access to the radio button in the item_slot_radiobutton layout, with three ways to
 * get it: inflate the layout alone, inflate it under a parent, or wrap a view inflated earlier.
 * Both inflate paths end in DataBindingUtil.inflate. bind passes the view to the inherited bind
 * with the default component and casts the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.RadioButton;
import com.lulu.in.R;

/** Binding of layout item_slot_radiobutton. */
public class ItemSlotRadiobuttonBinding extends BindingBase {
    public final RadioButton radioSlot;

    public ItemSlotRadiobuttonBinding(DataBindingComponent component, View root) {
        super(component, root);
        radioSlot = root.findViewById(R.id.radioSlot);
        init(root);
    }

    public static ItemSlotRadiobuttonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSlotRadiobuttonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_slot_radiobutton, parent, attachToParent);
    }

    public static ItemSlotRadiobuttonBinding bind(View view) {
        return (ItemSlotRadiobuttonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_slot_radiobutton);
    }
}

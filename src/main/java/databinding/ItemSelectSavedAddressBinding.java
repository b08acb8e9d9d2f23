/*
 * Binds layout item_select_saved_address, exposing one RadioButton for choosing an address. The
 * constructor finds rbAddress and calls init. No model or bindVariables exists, so callers set the
 * button's text and checked state and handle its clicks through the public field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.RadioButton;
import com.lulu.in.R;

/** Binding of layout item_select_saved_address. */
public class ItemSelectSavedAddressBinding extends BindingBase {
    /**
     * Each row holds its own RadioButton. Unless these buttons share one RadioGroup, keeping only
     * one checked across rows is up to the caller.
     */
    public final RadioButton rbAddress;

    public ItemSelectSavedAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        rbAddress = root.findViewById(R.id.rbAddress);
        // The field is set before init. A missing id yields null.
        init(root);
    }

    public static ItemSelectSavedAddressBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ItemSelectSavedAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_select_saved_address, parent, attachToParent);
    }

    public static ItemSelectSavedAddressBinding bind(View view) {
        // Throws on the cast if the binding found for the view is another class.
        return (ItemSelectSavedAddressBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_saved_address);
    }
}

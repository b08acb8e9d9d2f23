/*
 * Binds layout item_saved_addresses: a name, an address and two TextViews used as edit and delete
 * controls. The constructor finds all four by id and calls init. No model or bindVariables exists,
 * so callers set both texts and attach click listeners to btnEdit and btnDelete through the public
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_saved_addresses. */
public class ItemSavedAddressesBinding extends BindingBase {
    public final TextView tvName;
    public final TextView tvAddress;
    /**
     * Held as a TextView despite its name, so click handling goes through the standard View
     * listener methods rather than any Button-specific API.
     */
    public final TextView btnEdit;
    public final TextView btnDelete;

    public ItemSavedAddressesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        tvAddress = root.findViewById(R.id.tvAddress);
        btnEdit = root.findViewById(R.id.btnEdit);
        btnDelete = root.findViewById(R.id.btnDelete);
        // init runs after all four fields are set. A missing id leaves that field null.
        init(root);
    }

    public static ItemSavedAddressesBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ItemSavedAddressesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_saved_addresses, parent, attachToParent);
    }

    public static ItemSavedAddressesBinding bind(View view) {
        // The cast requires the binding found for the view to be this class.
        return (ItemSavedAddressesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_saved_addresses);
    }
}

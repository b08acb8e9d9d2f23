package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_saved_addresses. */
public class ItemSavedAddressesBinding extends BindingBase {

    public ItemSavedAddressesBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemSavedAddressesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSavedAddressesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_saved_addresses, parent, attachToParent);
    }

    public static ItemSavedAddressesBinding bind(View view) {
        return (ItemSavedAddressesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_saved_addresses);
    }
}

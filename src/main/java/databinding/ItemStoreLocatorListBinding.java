/*
 * Exposes the four text views of one item_store_locator_list row: name, address, distance and
 * navigation. An instance comes from inflate, with or without a parent, or from bind on an
 * existing root. Every path ends in the constructor, which fills the fields before it calls init.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_store_locator_list. */
public class ItemStoreLocatorListBinding extends BindingBase {
    public final TextView tvName;
    public final TextView tvAddress;
    public final TextView tvDistance;
    public final TextView tvNavigation;

    /**
     * Each field is looked up by id under the root; an id missing from the inflated layout leaves
     * that field null rather than failing here.
     */
    public ItemStoreLocatorListBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvDistance = root.findViewById(R.id.tvDistance);
        tvNavigation = root.findViewById(R.id.tvNavigation);
        init(root);
    }

    public static ItemStoreLocatorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStoreLocatorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_store_locator_list, parent, attachToParent);
    }

    public static ItemStoreLocatorListBinding bind(View view) {
        return (ItemStoreLocatorListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_store_locator_list);
    }
}

/*
 * Inflates or binds the item_offers_brands layout, exposes its RecyclerView for callers to set up,
 * and holds one untyped item. setItem stores the item and calls invalidateAll, but no
 * bindVariables override here reads it, so it only comes back through getItem.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_offers_brands. */
public class ItemOffersBrandsBinding extends BindingBase {
    /**
     * Null if the inflated layout has no view with id recyclerView, since findViewById returns
     * null on a miss.
     */
    public final RecyclerView recyclerView;
    /**
     * Any object or null is accepted; nothing here checks its type.
     */
    private Object item;

    public ItemOffersBrandsBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemOffersBrandsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersBrandsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_brands, parent, attachToParent);
    }

    public static ItemOffersBrandsBinding bind(View view) {
        return (ItemOffersBrandsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_brands);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        // Runs on every call, even when the same object is set again.
        invalidateAll();
    }
}

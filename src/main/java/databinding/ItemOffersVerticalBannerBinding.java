/*
 * Inflates or binds the item_offers_vertical_banner layout, exposes its RecyclerView, and stores
 * an untyped item. setItem keeps the item and calls invalidateAll. With no bindVariables override,
 * the item is not used here beyond getItem, and the list is filled by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_offers_vertical_banner. */
public class ItemOffersVerticalBannerBinding extends BindingBase {
    /**
     * Stays null if no view with id recyclerView exists in the layout.
     */
    public final RecyclerView recyclerView;
    /**
     * Any object or null; no type check is made.
     */
    private Object item;

    public ItemOffersVerticalBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemOffersVerticalBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersVerticalBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_vertical_banner, parent, attachToParent);
    }

    public static ItemOffersVerticalBannerBinding bind(View view) {
        return (ItemOffersVerticalBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_vertical_banner);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        // Invoked on every call, even for the same item.
        invalidateAll();
    }
}

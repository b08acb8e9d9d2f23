/*
 * Inflates or binds the item_offers_ten_banner layout, exposes its RecyclerView, and keeps one
 * untyped item. setItem stores the item and calls invalidateAll. There is no bindVariables
 * override, so the item is only held for getItem and the list gets its content from the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_offers_ten_banner. */
public class ItemOffersTenBannerBinding extends BindingBase {
    /**
     * Left null if the layout has no view with id recyclerView.
     */
    public final RecyclerView recyclerView;
    /**
     * Any object or null is stored as is.
     */
    private Object item;

    public ItemOffersTenBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemOffersTenBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersTenBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_ten_banner, parent, attachToParent);
    }

    public static ItemOffersTenBannerBinding bind(View view) {
        return (ItemOffersTenBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_ten_banner);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        // Runs on every call, even if the item did not change.
        invalidateAll();
    }
}

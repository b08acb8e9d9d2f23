/*
 * Inflates or binds the item_offers_scrollable_banner layout and exposes its RecyclerView to
 * callers. There are no variables and no bindVariables override, so all content comes from
 * whatever the caller sets on the list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_offers_scrollable_banner. */
public class ItemOffersScrollableBannerBinding extends BindingBase {
    /**
     * Null when the inflated layout has no view with id recyclerView, because findViewById returns
     * null on a miss.
     */
    public final RecyclerView recyclerView;

    public ItemOffersScrollableBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Assigned before init(root), so the field is set by the time init runs.
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    /**
     * Uses no parent and no attaching, so the caller places the returned root.
     */
    public static ItemOffersScrollableBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersScrollableBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_scrollable_banner, parent, attachToParent);
    }

    /**
     * Throws ClassCastException if the binding built for this view is not this class.
     */
    public static ItemOffersScrollableBannerBinding bind(View view) {
        return (ItemOffersScrollableBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_scrollable_banner);
    }
}

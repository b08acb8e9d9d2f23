/*
 * Inflates or binds the item_offers_stories layout, exposes its RecyclerView, and stores one
 * untyped item. setItem stores the item and calls invalidateAll. No bindVariables override reads
 * the item, so it is only handed back by getItem.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_offers_stories. */
public class ItemOffersStoriesBinding extends BindingBase {
    /**
     * Null if the layout has no view with id recyclerView.
     */
    public final RecyclerView recyclerView;
    /**
     * Accepts any object or null, with no type check.
     */
    private Object item;

    public ItemOffersStoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemOffersStoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_stories, parent, attachToParent);
    }

    public static ItemOffersStoriesBinding bind(View view) {
        return (ItemOffersStoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_stories);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        // Called on every set, including when the same object is set again.
        invalidateAll();
    }
}

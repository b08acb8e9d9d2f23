/*
 * Binding for item_home_stories that exposes its RecyclerView and one untyped item variable. The
 * item is stored and returned by its accessors, and each change calls invalidateAll. Filling the
 * RecyclerView is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_home_stories. */
public class ItemHomeStoriesBinding extends BindingBase {
    public final RecyclerView recyclerView;
    private Object item;

    public ItemHomeStoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemHomeStoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_stories, parent, attachToParent);
    }

    public static ItemHomeStoriesBinding bind(View view) {
        return (ItemHomeStoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_stories);
    }

    public Object getItem() {
        return item;
    }

    /**
     * Stores the item first and then invalidates, so whatever invalidateAll starts reads the new
     * item; setting the same value twice still triggers it.
     */
    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }
}

/*
 * Binding for item_home_online_supermarket that exposes its RecyclerView and carries one untyped
 * item variable. The RecyclerView is looked up once in the constructor and kept as a final field
 * for callers to configure. The item is only stored and returned, and every change is followed by
 * invalidateAll.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_home_online_supermarket. */
public class ItemHomeOnlineSupermarketBinding extends BindingBase {
    /**
     * Null if the layout has no view with id recyclerView, since findViewById returns null in that
     * case.
     */
    public final RecyclerView recyclerView;
    /**
     * Typed Object, so any value is accepted; nothing in this class reads it except getItem.
     */
    private Object item;

    public ItemHomeOnlineSupermarketBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemHomeOnlineSupermarketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeOnlineSupermarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_online_supermarket, parent, attachToParent);
    }

    public static ItemHomeOnlineSupermarketBinding bind(View view) {
        return (ItemHomeOnlineSupermarketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_online_supermarket);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }
}

/*
 * Exposes the single text view of the item_sort layout. The one-argument inflate forwards with no
 * parent and no attaching, so the returned root sits in no parent until the caller adds it. The
 * three-argument form lets DataBindingUtil attach it, and bind wraps a view that already holds
 * this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_sort. */
public class ItemSortBinding extends BindingBase {
    public final TextView tvSort;

    public ItemSortBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvSort = root.findViewById(R.id.tvSort);
        init(root);
    }

    public static ItemSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sort, parent, attachToParent);
    }

    public static ItemSortBinding bind(View view) {
        return (ItemSortBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sort);
    }
}

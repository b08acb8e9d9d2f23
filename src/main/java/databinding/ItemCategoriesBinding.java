/*
 * Holds a category row's title and its lytSubCategories LinearLayout, both found once in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_categories. */
public class ItemCategoriesBinding extends BindingBase {
    public final TextView tvTitle;
    /**
     * Typed as LinearLayout rather than View, so callers can add and remove child views without a
     * cast.
     */
    public final LinearLayout lytSubCategories;

    public ItemCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        lytSubCategories = root.findViewById(R.id.lytSubCategories);
        // init comes after both lookups, so the fields are already set by the time it runs.
        init(root);
    }

    public static ItemCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_categories, parent, attachToParent);
    }

    /**
     * Binds an existing view using the default component.
     */
    public static ItemCategoriesBinding bind(View view) {
        return (ItemCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_categories);
    }
}

/*
 * Holds the title and the lytSubCategories LinearLayout of a first-level subcategory row, with the
 * same field names and types as the categories row binding.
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

/** Binding of layout item_first_subcategories. */
public class ItemFirstSubcategoriesBinding extends BindingBase {
    public final TextView tvTitle;
    /**
     * LinearLayout typing lets callers add child rows without casting.
     */
    public final LinearLayout lytSubCategories;

    public ItemFirstSubcategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        lytSubCategories = root.findViewById(R.id.lytSubCategories);
        // Called last, so both fields exist when it runs.
        init(root);
    }

    public static ItemFirstSubcategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFirstSubcategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If this layout is registered to a different binding class, the mismatch shows up as a
        // ClassCastException on return.
        return DataBindingUtil.inflate(inflater, R.layout.item_first_subcategories, parent, attachToParent);
    }

    public static ItemFirstSubcategoriesBinding bind(View view) {
        return (ItemFirstSubcategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_first_subcategories);
    }
}

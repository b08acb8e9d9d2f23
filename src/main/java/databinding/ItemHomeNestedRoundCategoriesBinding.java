/*
 * Typed binding for item_home_nested_round_categories with no exposed views or variables. It adds
 * only static factories that either inflate the layout or attach to a view already inflated from
 * it, and all of them use R.layout.item_home_nested_round_categories.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_round_categories. */
public class ItemHomeNestedRoundCategoriesBinding extends BindingBase {

    public ItemHomeNestedRoundCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeNestedRoundCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedRoundCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_round_categories, parent, attachToParent);
    }

    /**
     * Looks up the binding with the default DataBindingComponent and this layout id, then casts
     * the result back to this class.
     */
    public static ItemHomeNestedRoundCategoriesBinding bind(View view) {
        return (ItemHomeNestedRoundCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_round_categories);
    }
}

/*
 * Binds the nested brands layout without view fields or variables. The constructor only forwards
 * the root to BindingBase and calls init, so children must be reached from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_brands. */
public class ItemHomeNestedBrandsBinding extends BindingBase {

    public ItemHomeNestedBrandsBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeNestedBrandsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedBrandsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic DataBindingUtil result is cast to this class on return.
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_brands, parent, attachToParent);
    }

    public static ItemHomeNestedBrandsBinding bind(View view) {
        // Wraps an existing view, using the default component.
        return (ItemHomeNestedBrandsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_brands);
    }
}

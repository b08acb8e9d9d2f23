/*
 * Wraps the varient_list_item layout without exposing any child view. The inflate overloads build
 * it through DataBindingUtil, with or without a parent to attach to, and bind casts the binding
 * returned for a view inflated earlier. Every path reaches the constructor, which calls init on
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout varient_list_item. */
public class VarientListItemBinding extends BindingBase {

    public VarientListItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static VarientListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VarientListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.varient_list_item, parent, attachToParent);
    }

    public static VarientListItemBinding bind(View view) {
        return (VarientListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.varient_list_item);
    }
}

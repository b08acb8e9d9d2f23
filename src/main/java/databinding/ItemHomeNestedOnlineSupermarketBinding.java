/*
 * Gives typed access to the item_home_nested_online_supermarket layout, which exposes no views or
 * variables; the class only adds the ways of getting a binding. An instance comes either from
 * inflating the layout through DataBindingUtil or from binding a view that was already inflated
 * from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_online_supermarket. */
public class ItemHomeNestedOnlineSupermarketBinding extends BindingBase {

    public ItemHomeNestedOnlineSupermarketBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Inflates with no parent and attachToParent false, so the root gets no layout params from a
     * container and is not attached; the caller adds it.
     */
    public static ItemHomeNestedOnlineSupermarketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedOnlineSupermarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_online_supermarket, parent, attachToParent);
    }

    public static ItemHomeNestedOnlineSupermarketBinding bind(View view) {
        return (ItemHomeNestedOnlineSupermarketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_online_supermarket);
    }
}

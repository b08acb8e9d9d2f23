/*
 * Exposes the checkbox of one value in a multi-select filter list, looked up once in the
 * constructor; the binding holds no selection state of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_filter_multi_select. */
public class ItemFilterMultiSelectBinding extends BindingBase {
    /**
     * This is the only view the binding exposes; callers set its label and checked state on it.
     */
    public final CheckBox cbValue;

    public ItemFilterMultiSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        cbValue = root.findViewById(R.id.cbValue);
        init(root);
    }

    public static ItemFilterMultiSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFilterMultiSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returned as this class through DataBindingUtil's generic result.
        return DataBindingUtil.inflate(inflater, R.layout.item_filter_multi_select, parent, attachToParent);
    }

    public static ItemFilterMultiSelectBinding bind(View view) {
        return (ItemFilterMultiSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_filter_multi_select);
    }
}

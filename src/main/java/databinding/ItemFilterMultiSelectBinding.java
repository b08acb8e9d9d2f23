package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_filter_multi_select. */
public class ItemFilterMultiSelectBinding extends BindingBase {

    public ItemFilterMultiSelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemFilterMultiSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFilterMultiSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_filter_multi_select, parent, attachToParent);
    }

    public static ItemFilterMultiSelectBinding bind(View view) {
        return (ItemFilterMultiSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_filter_multi_select);
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_first_subcategories. */
public class ItemFirstSubcategoriesBinding extends BindingBase {

    public ItemFirstSubcategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemFirstSubcategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFirstSubcategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_first_subcategories, parent, attachToParent);
    }

    public static ItemFirstSubcategoriesBinding bind(View view) {
        return (ItemFirstSubcategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_first_subcategories);
    }
}

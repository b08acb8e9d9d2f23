/*
 * Binds layout item_second_subcategories and exposes a single title text view. The constructor
 * finds tvTitle and calls init. There are no variables or bindVariables, so callers set the title
 * text directly. The static methods inflate the layout or bind an existing view of it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_second_subcategories. */
public class ItemSecondSubcategoriesBinding extends BindingBase {
    public final TextView tvTitle;

    public ItemSecondSubcategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        // tvTitle is assigned before init. A layout without that id leaves it null.
        init(root);
    }

    public static ItemSecondSubcategoriesBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach, so the caller places the view.
        return inflate(inflater, null, false);
    }

    public static ItemSecondSubcategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_second_subcategories, parent, attachToParent);
    }

    public static ItemSecondSubcategoriesBinding bind(View view) {
        // The cast succeeds only when the binding for the view is this class.
        return (ItemSecondSubcategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_second_subcategories);
    }
}

/*
 * Wraps the item_variant layout, whose only exposed view is tvVariant. inflate without a parent
 * returns a detached root, inflate with a parent may attach it, and bind adopts a view inflated
 * earlier. In each case the constructor finds tvVariant before it calls init, so the field is
 * already set by then.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_variant. */
public class ItemVariantBinding extends BindingBase {
    public final TextView tvVariant;

    public ItemVariantBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvVariant = root.findViewById(R.id.tvVariant);
        init(root);
    }

    public static ItemVariantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_variant, parent, attachToParent);
    }

    public static ItemVariantBinding bind(View view) {
        return (ItemVariantBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_variant);
    }
}

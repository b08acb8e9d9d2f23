/*
 * Inflates or binds the item_plp_variant layout and exposes one text view for the variant label.
 * It has no variables, so the text is set by callers through the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_plp_variant. */
public class ItemPlpVariantBinding extends BindingBase {
    /**
     * Null if the layout has no view with id tvVariant.
     */
    public final TextView tvVariant;

    public ItemPlpVariantBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvVariant = root.findViewById(R.id.tvVariant);
        init(root);
    }

    /**
     * The parent is null and attachToParent is false, so the root comes back unattached.
     */
    public static ItemPlpVariantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlpVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_plp_variant, parent, attachToParent);
    }

    /**
     * The cast throws ClassCastException if the binding built for this view is not this class.
     */
    public static ItemPlpVariantBinding bind(View view) {
        return (ItemPlpVariantBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_plp_variant);
    }
}

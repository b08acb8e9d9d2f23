/*
 * Inflates the item_offer_show_more layout or attaches to an existing root of it, handing the root
 * to BindingBase and then to init. It keeps no view references or variables of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offer_show_more. */
public class ItemOfferShowMoreBinding extends BindingBase {

    public ItemOfferShowMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Passes a null parent and attachToParent false, so the caller must add the returned root to a
     * hierarchy itself.
     */
    public static ItemOfferShowMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOfferShowMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offer_show_more, parent, attachToParent);
    }

    /**
     * The cast assumes the binding built for this view is of this class; any other type makes it
     * throw ClassCastException.
     */
    public static ItemOfferShowMoreBinding bind(View view) {
        return (ItemOfferShowMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offer_show_more);
    }
}

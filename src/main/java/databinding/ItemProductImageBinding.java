/*
 * Binds layout item_product_image without holding any view references or variables. The
 * constructor just passes the root to the base class and calls init, and the static factories
 * inflate or bind that layout through DataBindingUtil. Callers that need a child view must find it
 * from the root view themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_product_image. */
public class ItemProductImageBinding extends BindingBase {

    public ItemProductImageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // No lookups precede init, because this class declares no view fields.
        init(root);
    }

    public static ItemProductImageBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view is left detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    public static ItemProductImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_product_image, parent, attachToParent);
    }

    public static ItemProductImageBinding bind(View view) {
        // The cast holds only when the binding returned for the view was made for
        // item_product_image.
        return (ItemProductImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_product_image);
    }
}

/*
 * Binds the custom snackbar layout without exposing any child view as a field, so anything inside
 * it must be found from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_custom_new_snackbar. */
public class ItemCustomNewSnackbarBinding extends BindingBase {

    public ItemCustomNewSnackbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemCustomNewSnackbarBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    public static ItemCustomNewSnackbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_custom_new_snackbar, parent, attachToParent);
    }

    public static ItemCustomNewSnackbarBinding bind(View view) {
        // Wraps a view already inflated from this layout.
        return (ItemCustomNewSnackbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_custom_new_snackbar);
    }
}

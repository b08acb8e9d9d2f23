/*
 * Binds the bought-together row layout without keeping any view references; the constructor only
 * hands the root to BindingBase and calls init.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_bought_together. */
public class ItemBoughtTogetherBinding extends BindingBase {

    public ItemBoughtTogetherBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemBoughtTogetherBinding inflate(LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ItemBoughtTogetherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bought_together, parent, attachToParent);
    }

    public static ItemBoughtTogetherBinding bind(View view) {
        // Uses DataBindingUtil's default component, unlike the fragment bindings' bind methods,
        // which pass null.
        return (ItemBoughtTogetherBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bought_together);
    }
}

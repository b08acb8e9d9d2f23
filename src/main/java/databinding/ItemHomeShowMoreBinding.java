/*
 * Typed binding for item_home_show_more with no exposed views or variables. It offers the usual
 * pair of inflate factories and a bind that attaches to a view already inflated from this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_show_more. */
public class ItemHomeShowMoreBinding extends BindingBase {

    public ItemHomeShowMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeShowMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeShowMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_show_more, parent, attachToParent);
    }

    /**
     * The lookup is keyed by this layout's id, and the result is cast back to this class.
     */
    public static ItemHomeShowMoreBinding bind(View view) {
        return (ItemHomeShowMoreBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_show_more);
    }
}

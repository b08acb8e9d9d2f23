/*
 * Binds layout item_reorder: a CheckBox held in a field named tvTitle, plus a details text view.
 * The constructor finds both by id and calls init. There is no model or bindVariables, so callers
 * set the label, checked state and details directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_reorder. */
public class ItemReorderBinding extends BindingBase {
    /**
     * A CheckBox is a TextView subclass, so this one view carries both the title text and the
     * checked state. Code that treats it as a plain TextView still works.
     */
    public final android.widget.CheckBox tvTitle;
    public final TextView tvDetails;

    public ItemReorderBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDetails = root.findViewById(R.id.tvDetails);
        // Both fields are assigned before init runs. A missing id yields null.
        init(root);
    }

    public static ItemReorderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ItemReorderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_reorder, parent, attachToParent);
    }

    public static ItemReorderBinding bind(View view) {
        // The cast succeeds only if the binding found for the view is this class.
        return (ItemReorderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_reorder);
    }
}

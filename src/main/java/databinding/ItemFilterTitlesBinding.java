/*
 * Exposes the title text view of a filter title row, found once so that each bind reuses it; no
 * variables or bound expressions are declared.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_filter_titles. */
public class ItemFilterTitlesBinding extends BindingBase {
    public final TextView tvTitle;

    public ItemFilterTitlesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        // Runs after the lookup, so tvTitle is already assigned when BindingBase's init executes.
        init(root);
    }

    public static ItemFilterTitlesBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static ItemFilterTitlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_filter_titles, parent, attachToParent);
    }

    public static ItemFilterTitlesBinding bind(View view) {
        return (ItemFilterTitlesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_filter_titles);
    }
}

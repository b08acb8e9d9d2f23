/*
 * Wraps the overview_item layout without exposing any child view, so callers get only the root and
 * what the inherited binding offers. The inflate overloads go through DataBindingUtil, bind uses
 * the default component on an existing view, and every path runs init on the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout overview_item. */
public class OverviewItemBinding extends BindingBase {

    public OverviewItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static OverviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OverviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.overview_item, parent, attachToParent);
    }

    public static OverviewItemBinding bind(View view) {
        return (OverviewItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.overview_item);
    }
}

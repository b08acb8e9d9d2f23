/*
 * Typed binding for item_home_nested_scrollable_banner with no exposed views or variables. It
 * offers two inflate factories and a bind for a view already inflated from this layout, and all
 * three use R.layout.item_home_nested_scrollable_banner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_scrollable_banner. */
public class ItemHomeNestedScrollableBannerBinding extends BindingBase {

    public ItemHomeNestedScrollableBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * Same as inflating with a null parent and attachToParent false; the caller must add the
     * returned root view to a container itself.
     */
    public static ItemHomeNestedScrollableBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeNestedScrollableBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_scrollable_banner, parent, attachToParent);
    }

    public static ItemHomeNestedScrollableBannerBinding bind(View view) {
        return (ItemHomeNestedScrollableBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_scrollable_banner);
    }
}

/*
 * Binding for item_home_scrollable_banner that exposes the ViewPager2 with id viewPager and
 * declares no variables, so the pager's adapter and pages come from whoever holds the binding.
 * Instances come from inflating the layout or from binding an existing view of it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import com.lulu.in.R;

/** Binding of layout item_home_scrollable_banner. */
public class ItemHomeScrollableBannerBinding extends BindingBase {
    public final ViewPager2 viewPager;

    public ItemHomeScrollableBannerBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the layout lacks a view with this id, and the final field
        // then stays null for the binding's life.
        viewPager = root.findViewById(R.id.viewPager);
        init(root);
    }

    public static ItemHomeScrollableBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeScrollableBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_scrollable_banner, parent, attachToParent);
    }

    public static ItemHomeScrollableBannerBinding bind(View view) {
        return (ItemHomeScrollableBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_scrollable_banner);
    }
}

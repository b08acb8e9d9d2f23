/*
 * Inflates the item_offers_stories_nested layout or binds an existing root of it. The root is
 * forwarded to BindingBase and then to init. The class declares no view references or variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_offers_stories_nested. */
public class ItemOffersStoriesNestedBinding extends BindingBase {

    public ItemOffersStoriesNestedBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    /**
     * The parent is null and attachToParent is false, so the returned root is detached.
     */
    public static ItemOffersStoriesNestedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersStoriesNestedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_stories_nested, parent, attachToParent);
    }

    /**
     * The default DataBindingUtil component is used. The cast throws ClassCastException for a
     * binding of another class.
     */
    public static ItemOffersStoriesNestedBinding bind(View view) {
        return (ItemOffersStoriesNestedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_stories_nested);
    }
}

/*
 * Typed binding for item_home_nested_stories with no exposed views or variables. It only supplies
 * the two inflate factories and a bind for an existing view of this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_home_nested_stories. */
public class ItemHomeNestedStoriesBinding extends BindingBase {

    public ItemHomeNestedStoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemHomeNestedStoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the inflater adds the root to parent; with a null parent there
     * is no container to attach to.
     */
    public static ItemHomeNestedStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_nested_stories, parent, attachToParent);
    }

    public static ItemHomeNestedStoriesBinding bind(View view) {
        return (ItemHomeNestedStoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_nested_stories);
    }
}

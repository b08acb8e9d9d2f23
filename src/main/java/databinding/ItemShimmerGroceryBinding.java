/*
 * Binds layout item_shimmer_grocery, exposing two container views named for a grid arrangement and
 * a linear arrangement. The constructor finds both by id and calls init. There are no variables or
 * bindVariables, so callers choose which container to show through the public fields, for example
 * by setting their visibility.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_shimmer_grocery. */
public class ItemShimmerGroceryBinding extends BindingBase {
    public final View lytGridItems;
    /**
     * Both containers are typed as plain View, so only View methods such as setVisibility work
     * without a cast.
     */
    public final View lytLinearItems;

    public ItemShimmerGroceryBinding(DataBindingComponent component, View root) {
        super(component, root);
        lytGridItems = root.findViewById(R.id.lytGridItems);
        lytLinearItems = root.findViewById(R.id.lytLinearItems);
        // init is called after both containers are assigned. An absent id leaves that field null.
        init(root);
    }

    public static ItemShimmerGroceryBinding inflate(LayoutInflater inflater) {
        // Inflates detached with a null parent.
        return inflate(inflater, null, false);
    }

    public static ItemShimmerGroceryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_shimmer_grocery, parent, attachToParent);
    }

    public static ItemShimmerGroceryBinding bind(View view) {
        // The cast expects the binding found for the view to be this class.
        return (ItemShimmerGroceryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_shimmer_grocery);
    }
}

/*
 * Binding for item_location_map_places that exposes a single TextView, tvPlace, and holds no
 * variables, so the code using the binding sets the place text directly. The view is resolved once
 * in the constructor, before init(root).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_location_map_places. */
public class ItemLocationMapPlacesBinding extends BindingBase {
    public final TextView tvPlace;

    public ItemLocationMapPlacesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPlace = root.findViewById(R.id.tvPlace);
        init(root);
    }

    /**
     * Inflates unattached and without parent layout params; the caller adds the root view.
     */
    public static ItemLocationMapPlacesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLocationMapPlacesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_location_map_places, parent, attachToParent);
    }

    public static ItemLocationMapPlacesBinding bind(View view) {
        return (ItemLocationMapPlacesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_location_map_places);
    }
}

/*
 * Binding for item_notification that exposes a title TextView and a details TextView, found once
 * in the constructor. It declares no variables, so callers write both texts directly after
 * inflating or binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_notification. */
public class ItemNotificationBinding extends BindingBase {
    public final TextView tvTitle;
    public final TextView tvDetails;

    public ItemNotificationBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDetails = root.findViewById(R.id.tvDetails);
        init(root);
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_notification, parent, attachToParent);
    }

    /**
     * Binds with the default DataBindingComponent and this layout id, then casts the result to
     * this class.
     */
    public static ItemNotificationBinding bind(View view) {
        return (ItemNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_notification);
    }
}

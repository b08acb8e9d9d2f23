/*
 * Binding for item_my_orders_delivered that exposes four TextViews: a title, a details line, and
 * two text views used as buttons, btnDetails and btnProducts. It holds no variables, so the code
 * that owns the binding sets both the text and any click handling on the two button views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_my_orders_delivered. */
public class ItemMyOrdersDeliveredBinding extends BindingBase {
    public final TextView tvTitle;
    public final TextView tvDetails;
    public final TextView btnDetails;
    public final TextView btnProducts;

    public ItemMyOrdersDeliveredBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDetails = root.findViewById(R.id.tvDetails);
        // findViewById's generic result is cast to TextView here, so the views with these ids must
        // be TextViews or subclasses of it.
        btnDetails = root.findViewById(R.id.btnDetails);
        btnProducts = root.findViewById(R.id.btnProducts);
        init(root);
    }

    public static ItemMyOrdersDeliveredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMyOrdersDeliveredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_my_orders_delivered, parent, attachToParent);
    }

    public static ItemMyOrdersDeliveredBinding bind(View view) {
        return (ItemMyOrdersDeliveredBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_my_orders_delivered);
    }
}

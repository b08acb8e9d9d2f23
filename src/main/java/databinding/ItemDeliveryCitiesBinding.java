/*
 * Exposes the city and PIN code text views of a delivery city row; both are looked up once, so
 * repeated binds skip tree searches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout item_delivery_cities. */
public class ItemDeliveryCitiesBinding extends BindingBase {
    public final TextView tvCity;
    public final TextView tvPinCode;

    public ItemDeliveryCitiesBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCity = root.findViewById(R.id.tvCity);
        tvPinCode = root.findViewById(R.id.tvPinCode);
        // init follows the lookups, so both fields are already set when it runs.
        init(root);
    }

    public static ItemDeliveryCitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeliveryCitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result comes back as this class through an unchecked generic cast.
        return DataBindingUtil.inflate(inflater, R.layout.item_delivery_cities, parent, attachToParent);
    }

    public static ItemDeliveryCitiesBinding bind(View view) {
        return (ItemDeliveryCitiesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_delivery_cities);
    }
}

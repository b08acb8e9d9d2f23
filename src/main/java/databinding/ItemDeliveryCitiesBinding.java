package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_delivery_cities. */
public class ItemDeliveryCitiesBinding extends BindingBase {

    public ItemDeliveryCitiesBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemDeliveryCitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeliveryCitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_delivery_cities, parent, attachToParent);
    }

    public static ItemDeliveryCitiesBinding bind(View view) {
        return (ItemDeliveryCitiesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_delivery_cities);
    }
}

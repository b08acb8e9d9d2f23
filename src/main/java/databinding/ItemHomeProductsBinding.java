package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_home_products. */
public class ItemHomeProductsBinding extends BindingBase {
    public final RecyclerView recyclerView;
    private Object item;

    public ItemHomeProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemHomeProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_products, parent, attachToParent);
    }

    public static ItemHomeProductsBinding bind(View view) {
        return (ItemHomeProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_products);
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }
}

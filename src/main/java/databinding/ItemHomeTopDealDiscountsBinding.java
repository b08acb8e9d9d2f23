/*
 * Binding for item_home_top_deal_discounts that exposes a RecyclerView and keeps one untyped item.
 * The item is held for callers through getItem and setItem, and setItem calls invalidateAll after
 * each store. No view is filled from the item inside this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_home_top_deal_discounts. */
public class ItemHomeTopDealDiscountsBinding extends BindingBase {
    /**
     * Looked up by id once; null when the layout has no recyclerView id.
     */
    public final RecyclerView recyclerView;
    private Object item;

    public ItemHomeTopDealDiscountsBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemHomeTopDealDiscountsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeTopDealDiscountsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_top_deal_discounts, parent, attachToParent);
    }

    public static ItemHomeTopDealDiscountsBinding bind(View view) {
        return (ItemHomeTopDealDiscountsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_top_deal_discounts);
    }

    public Object getItem() {
        return item;
    }

    /**
     * Any object, including null, is accepted without a type check.
     */
    public void setItem(Object item) {
        this.item = item;
        invalidateAll();
    }
}

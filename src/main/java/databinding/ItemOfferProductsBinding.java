/*
 * Binding for item_offer_products, a titled section: it exposes a title TextView and a
 * RecyclerView and holds one CartEntry.Section. setItem stores the section and calls
 * invalidateAll, and bindVariables writes the section's heading into tvTitle. The caller supplies
 * the RecyclerView's contents.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import offeritems.CartEntry;
import com.lulu.in.R;

/** Binding of layout item_offer_products. */
public class ItemOfferProductsBinding extends BindingBase {
    public final TextView tvTitle;
    public final RecyclerView recyclerView;
    /**
     * May be null; bindVariables then shows an empty title.
     */
    private CartEntry.Section item;

    public ItemOfferProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemOfferProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOfferProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offer_products, parent, attachToParent);
    }

    public static ItemOfferProductsBinding bind(View view) {
        return (ItemOfferProductsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offer_products);
    }

    public CartEntry.Section getItem() {
        return item;
    }

    public void setItem(CartEntry.Section item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // setText(null) displays empty text, so a null section clears any heading left from
        // earlier data.
        tvTitle.setText(item == null ? null : item.getHeading());
    }
}

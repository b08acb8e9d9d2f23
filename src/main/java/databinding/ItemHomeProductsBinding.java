/*
 * Binding for item_home_products, a titled carousel row: it exposes the title TextView and a
 * RecyclerView and holds one HomeProductCarousel. setItem stores the carousel and calls
 * invalidateAll, and bindVariables copies the carousel's title into tvTitle. Filling the
 * RecyclerView is left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.lulu.data.models.home.HomeModels;
import com.lulu.in.R;

/** Binding of layout item_home_products. */
public class ItemHomeProductsBinding extends BindingBase {
    public final TextView tvTitle;
    public final RecyclerView recyclerView;
    private HomeModels.HomeProductCarousel item;

    public ItemHomeProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Both views are looked up before init(root), so they are already assigned when init runs.
        tvTitle = root.findViewById(R.id.tvTitle);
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

    public HomeModels.HomeProductCarousel getItem() {
        return item;
    }

    public void setItem(HomeModels.HomeProductCarousel item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // A null item passes null to setText, which a TextView shows as empty text, so a reused
        // row loses its old title instead of keeping it.
        tvTitle.setText(item == null ? null : item.getTitle());
    }
}

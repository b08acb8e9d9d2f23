/*
 * Binds one product row of a search result list, with the same flow as the category row. The
 * constructor finds tvName and a divider. setProduct and setIsLastItem each store a value and call
 * invalidateAll. bindVariables shows the product name, or empty text when no product is set, and
 * hides the divider only when the row is marked last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.app.lulu.data.remote.responses.search.search_result_api.SearchResultApiModel;
import com.lulu.in.R;

/** Binding of layout item_search_result_product. */
public class ItemSearchResultProductBinding extends BindingBase {
    public final TextView tvName;
    public final View divider;
    /**
     * Null until setProduct is called. bindVariables guards it before calling getName.
     */
    private SearchResultApiModel.Product product;
    /**
     * Starts false, so the divider is visible unless a caller marks the row as last.
     */
    private boolean isLastItem;

    public ItemSearchResultProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        divider = root.findViewById(R.id.divider);
        // init runs after both lookups. A missing divider id leaves the field null, and
        // bindVariables would then fail on setVisibility.
        init(root);
    }

    public static ItemSearchResultProductBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent layout params applied.
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_result_product, parent, attachToParent);
    }

    public static ItemSearchResultProductBinding bind(View view) {
        // The cast fails if the binding returned for the view is not this class.
        return (ItemSearchResultProductBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_result_product);
    }

    public SearchResultApiModel.Product getProduct() {
        return product;
    }

    public void setProduct(SearchResultApiModel.Product product) {
        this.product = product;
        // Store first, then invalidate, so the rebind sees the new product.
        invalidateAll();
    }

    public boolean getIsLastItem() {
        return isLastItem;
    }

    public void setIsLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
        // Must be reset at each bind of a recycled row, or the previous position's flag carries
        // over.
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // setText(null) leaves the TextView empty, so an unset product clears any name left from a
        // recycled row.
        tvName.setText(product == null ? null : product.getName());
        // With isLastItem true the divider is GONE and takes no space. With false it is VISIBLE.
        // In a two-row list, only row 1 should be set true.
        divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }
}

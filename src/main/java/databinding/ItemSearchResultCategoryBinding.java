/*
 * Binds one category row of a search result list. The constructor finds the name text and a
 * divider, and callers set a SearchResultApiModel.Category and an isLastItem flag. Each setter
 * stores its value and calls invalidateAll. bindVariables writes the category name into tvName and
 * hides the divider on the last row. Setting both values triggers two invalidations, but each
 * rebind reads both current fields.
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

/** Binding of layout item_search_result_category. */
public class ItemSearchResultCategoryBinding extends BindingBase {
    public final TextView tvName;
    public final View divider;
    /**
     * Null until setCategory is called. bindVariables checks for null before reading the name.
     */
    private SearchResultApiModel.Category category;
    /**
     * Defaults to false, so a row whose flag is never set shows its divider.
     */
    private boolean isLastItem;

    public ItemSearchResultCategoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        divider = root.findViewById(R.id.divider);
        // Both views are found before init runs. A missing id leaves that field null, and
        // bindVariables would then fail on it.
        init(root);
    }

    public static ItemSearchResultCategoryBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_result_category, parent, attachToParent);
    }

    public static ItemSearchResultCategoryBinding bind(View view) {
        // The cast requires the binding found for the view to be this class.
        return (ItemSearchResultCategoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_result_category);
    }

    public SearchResultApiModel.Category getCategory() {
        return category;
    }

    public void setCategory(SearchResultApiModel.Category category) {
        this.category = category;
        // Stores before invalidating, so the rebind reads the new category.
        invalidateAll();
    }

    public boolean getIsLastItem() {
        return isLastItem;
    }

    public void setIsLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
        // A recycled row must have this set again at each bind. Otherwise it keeps the value from
        // its previous position.
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // A null category gives setText(null), which a TextView shows as empty text. A row with no
        // category therefore clears instead of keeping an old name.
        tvName.setText(category == null ? null : category.getName());
        // GONE also frees the divider's space. In a three-row list where only position 2 gets
        // setIsLastItem(true), rows 0 and 1 show dividers and row 2 does not.
        divider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }
}

/*
 * Wraps one inflated item_product_fashion row. It works like the electronics row but has no chip
 * group: four views are looked up by id in the constructor. setItem and setTextClickListener each
 * store their value and call invalidateAll. bindVariables then passes the stored
 * ProductFashionModel and listener to ProductRow to fill the three text views and the add button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.Button;
import android.widget.TextView;
import com.app.lulu.data.models.product_lists.ProductFashionModel;
import com.lulu.in.R;

/** Binding of layout item_product_fashion. */
public class ItemProductFashionBinding extends BindingBase {
    public final TextView txtItemName;
    public final TextView txtSecondary;
    public final TextView txtPrimary;
    public final Button btnAdd;
    /**
     * Null until setItem runs. It reaches ProductRow as is, so a row bound before setItem depends
     * on how ProductRow treats null.
     */
    private ProductFashionModel item;
    private View.OnClickListener textClickListener;

    public ItemProductFashionBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnAdd = root.findViewById(R.id.btnAdd);
        txtItemName = root.findViewById(R.id.txtItemName);
        txtSecondary = root.findViewById(R.id.txtSecondary);
        txtPrimary = root.findViewById(R.id.txtPrimary);
        // init comes after all four lookups, so nothing it reaches back into sees an unassigned
        // final field.
        init(root);
    }

    public static ItemProductFashionBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent. Layout params from the row's root tag are therefore
        // not applied, and the caller must add the view to a container itself.
        return inflate(inflater, null, false);
    }

    public static ItemProductFashionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_product_fashion, parent, attachToParent);
    }

    public static ItemProductFashionBinding bind(View view) {
        // The cast assumes the binding returned for the view belongs to item_product_fashion. A
        // view from another layout makes it throw.
        return (ItemProductFashionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_product_fashion);
    }

    public ProductFashionModel getItem() {
        return item;
    }

    public void setItem(ProductFashionModel item) {
        this.item = item;
        // The store comes before the invalidation, so the rebind sees the new model rather than
        // the previous one.
        invalidateAll();
    }

    public View.OnClickListener getTextClickListener() {
        return textClickListener;
    }

    public void setTextClickListener(View.OnClickListener textClickListener) {
        this.textClickListener = textClickListener;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        ProductRow.bindTexts(item, txtItemName, txtSecondary, txtPrimary);
        // Texts are written before the button is wired. Both read the same item field, so they
        // always reflect one model.
        ProductRow.bindAdd(btnAdd, item, textClickListener);
    }
}

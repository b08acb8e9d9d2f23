/*
 * Wraps one inflated item_product_electronics row. The constructor looks up five views by id, and
 * the static inflate and bind methods build instances through DataBindingUtil. A caller sets a
 * ProductElectronicsModel and a click listener. Each setter stores its value and then calls
 * invalidateAll. bindVariables hands the stored model to ProductRow, which fills the name and two
 * text views and wires the add button. The spec chip group is only exposed as a field, and
 * bindVariables never touches it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.chip.ChipGroup;
import android.widget.Button;
import android.widget.TextView;
import com.app.lulu.data.models.product_lists.ProductElectronicsModel;
import com.lulu.in.R;

/** Binding of layout item_product_electronics. */
public class ItemProductElectronicsBinding extends BindingBase {
    public final ChipGroup lytSpecs;
    public final TextView txtItemName;
    public final TextView txtSecondary;
    public final TextView txtPrimary;
    public final Button btnAdd;
    /**
     * Null until setItem is called. bindVariables passes it to ProductRow unchecked, so
     * ProductRow's null handling decides what an unbound row shows.
     */
    private ProductElectronicsModel item;
    private View.OnClickListener textClickListener;

    public ItemProductElectronicsBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnAdd = root.findViewById(R.id.btnAdd);
        txtItemName = root.findViewById(R.id.txtItemName);
        txtSecondary = root.findViewById(R.id.txtSecondary);
        txtPrimary = root.findViewById(R.id.txtPrimary);
        lytSpecs = root.findViewById(R.id.lytSpecs);
        // init runs last, after every final view field is assigned, so anything it calls back into
        // this class finds the views set. Any id missing from the layout leaves its field null,
        // since findViewById returns null for an unknown id.
        init(root);
    }

    public static ItemProductElectronicsBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root's layout params are not resolved against a
        // container. Use the three-argument form when the row's own width and height must take
        // effect.
        return inflate(inflater, null, false);
    }

    public static ItemProductElectronicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result is cast to this class only where it is
        // returned here. If another binding class comes back for this layout, this return throws
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_product_electronics, parent, attachToParent);
    }

    public static ItemProductElectronicsBinding bind(View view) {
        // Attaches to a view that is already inflated. The cast fails if the binding returned for
        // that view is not this class.
        return (ItemProductElectronicsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_product_electronics);
    }

    public ProductElectronicsModel getItem() {
        return item;
    }

    public void setItem(ProductElectronicsModel item) {
        this.item = item;
        // The item is stored before invalidateAll, so any rebind that follows reads the new value.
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
        // Every rebind runs both calls, whichever setter triggered it: bindTexts first, then
        // bindAdd with the same item and the current listener.
        ProductRow.bindAdd(btnAdd, item, textClickListener);
    }
}

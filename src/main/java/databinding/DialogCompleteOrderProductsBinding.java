/*
 * Collects the title, description, product list and yes/no buttons of a dialog that confirms order
 * products. All five are looked up by id once in the constructor, before the root is tagged and
 * the first rebind is requested. No variables or observed fields exist, so setVariable rejects
 * every id and a rebind only lowers the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/dialog_complete_order_products.xml. */
public class DialogCompleteOrderProductsBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView description;
    public final RecyclerView rvProducts;
    public final MaterialButton btnNo;
    public final MaterialButton btnYes;
    private volatile boolean dirty;

    public DialogCompleteOrderProductsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        rvProducts = root.findViewById(R.id.rvProducts);
        btnNo = root.findViewById(R.id.btnNo);
        btnYes = root.findViewById(R.id.btnYes);
        // Tagging comes after the lookups and invalidateAll comes last, so every field is set
        // before the binding can be reached through the root.
        setRootTag(root);
        invalidateAll();
    }

    public static DialogCompleteOrderProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCompleteOrderProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.dialog_complete_order_products, parent, attach, null);
    }

    public static DialogCompleteOrderProductsBinding bind(View view) {
        return (DialogCompleteOrderProductsBinding) bind(null, view, R.layout.dialog_complete_order_products);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returning false reports every variable id as unknown to this layout.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Gives a removed-items dialog its product list and OK control, both found by id at construction.
 * No data is bound. The dirty flag raised in the constructor is cleared by the first scheduled
 * rebind, and every later invalidateAll repeats that cycle.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/dialog_cart_removed_items.xml. */
public class DialogCartRemovedItemsBinding extends ViewDataBinding {
    public final RecyclerView rvRemovedProducts;
    /**
     * Typed as a plain View, so any kind of view may sit under this id; callers who need button
     * methods must cast it.
     */
    public final View btnOk;
    private volatile boolean dirty;

    public DialogCartRemovedItemsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rvRemovedProducts = root.findViewById(R.id.rvRemovedProducts);
        btnOk = root.findViewById(R.id.btnOk);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogCartRemovedItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCartRemovedItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.dialog_cart_removed_items, parent, attach, null);
    }

    public static DialogCartRemovedItemsBinding bind(View view) {
        // Passes a null component, so the binding is built without one; the mapper chooses the
        // class to build from the layout id.
        return (DialogCartRemovedItemsBinding) bind(null, view, R.layout.dialog_cart_removed_items);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

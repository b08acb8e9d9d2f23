/*
 * Wraps the layout_grocery_basket root in a data-binding object that exposes no child views. Its
 * only state is a dirty flag, which construction and invalidateAll set and which the rebind that
 * requestRebind schedules clears through executeBindings. setVariable and onFieldChange return
 * false because nothing in the layout is bound to data.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/layout_grocery_basket.xml. */
public class LayoutGroceryBasketBinding extends ViewDataBinding {
    private volatile boolean dirty;

    public LayoutGroceryBasketBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        // Runs last, so the pending flag reads true from the moment the binding exists until its
        // first rebind.
        invalidateAll();
    }

    public static LayoutGroceryBasketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutGroceryBasketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_grocery_basket, parent, attach, null);
    }

    public static LayoutGroceryBasketBinding bind(View view) {
        return (LayoutGroceryBasketBinding) bind(null, view, R.layout.layout_grocery_basket);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

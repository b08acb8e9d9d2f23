/*
 * Gives the layout_barcode_error root a data-binding object without exposing any child view. The
 * binding only keeps a dirty flag: construction sets it and asks for a rebind, and the rebind
 * clears it. Variable setting and field changes are refused because the layout declares neither.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/layout_barcode_error.xml. */
public class LayoutBarcodeErrorBinding extends ViewDataBinding {
    private volatile boolean dirty;

    public LayoutBarcodeErrorBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Tagging the root before invalidateAll links the view to this binding, so a later lookup
        // from the view finds this object.
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutBarcodeErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBarcodeErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_barcode_error, parent, attach, null);
    }

    public static LayoutBarcodeErrorBinding bind(View view) {
        return (LayoutBarcodeErrorBinding) bind(null, view, R.layout.layout_barcode_error);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Binds a layout that exposes no views and no variables: construction tags the root and marks it
 * dirty, and each rebind only clears that flag. The static inflate and bind go through the
 * framework's mapper, which must build this class for the layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/bottom_sheet_barcode.xml. */
public class BottomSheetBarcodeBinding extends ViewDataBinding {
    /**
     * Volatile because the flag is written and read without a lock, so a read always sees the
     * latest write.
     */
    private volatile boolean dirty;

    public BottomSheetBarcodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public static BottomSheetBarcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.bottom_sheet_barcode, parent, attach, null);
    }

    public static BottomSheetBarcodeBinding bind(View view) {
        // The cast throws ClassCastException if the mapper builds a different binding type for
        // this layout id.
        return (BottomSheetBarcodeBinding) bind(null, view, R.layout.bottom_sheet_barcode);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Exposes the title and the variant container of a variant-picker sheet, both found by id in the
 * constructor. No variables are bound, so the dirty flag only tracks whether the scheduled rebind
 * has run yet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/bottom_sheet_plp_variant.xml. */
public class BottomSheetPlpVariantBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final LinearLayout lytVariants;
    private volatile boolean dirty;

    public BottomSheetPlpVariantBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        lytVariants = root.findViewById(R.id.lytVariants);
        setRootTag(root);
        invalidateAll();
    }

    public static BottomSheetPlpVariantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetPlpVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The one-argument overload passes no parent and false, so the inflated root gets no
        // layout params from a parent.
        return inflateInternal(inflater, R.layout.bottom_sheet_plp_variant, parent, attach, null);
    }

    public static BottomSheetPlpVariantBinding bind(View view) {
        return (BottomSheetPlpVariantBinding) bind(null, view, R.layout.bottom_sheet_plp_variant);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * The framework checks hasPendingBindings before calling this, so it runs only while the flag
     * is up, and it just lowers the flag.
     */
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Exposes the title and the container of sort options for a sort sheet, both found once by id.
 * Nothing is bound from data, so a rebind only lowers the dirty flag raised by construction or
 * invalidateAll.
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

/** Binding of layout/bottom_sheet_sort.xml. */
public class BottomSheetSortBinding extends ViewDataBinding {
    public final TextView txtTitle;
    /**
     * Final and assigned in the constructor, so it keeps pointing at the view found then, even if
     * that child is later replaced in the hierarchy.
     */
    public final LinearLayout lytSorts;
    private volatile boolean dirty;

    public BottomSheetSortBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        lytSorts = root.findViewById(R.id.lytSorts);
        setRootTag(root);
        invalidateAll();
    }

    public static BottomSheetSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.bottom_sheet_sort, parent, attach, null);
    }

    public static BottomSheetSortBinding bind(View view) {
        return (BottomSheetSortBinding) bind(null, view, R.layout.bottom_sheet_sort);
    }

    /**
     * requestRebind schedules executePendingBindings for a later frame instead of running it now,
     * so hasPendingBindings stays true until then.
     */
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Binds the layout_snackbar_info view and exposes its message text. The constructor finds the
 * message view, tags the root, then marks the binding dirty and asks for a rebind. executeBindings
 * only clears that mark, so the message shows whatever text a caller sets on the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/layout_snackbar_info.xml. */
public class LayoutSnackbarInfoBinding extends ViewDataBinding {
    /**
     * Looked up by the id message; null if the inflated layout has no view with that id.
     */
    public final TextView message;
    private volatile boolean dirty;

    public LayoutSnackbarInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        message = root.findViewById(R.id.message);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutSnackbarInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSnackbarInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_snackbar_info, parent, attach, null);
    }

    public static LayoutSnackbarInfoBinding bind(View view) {
        return (LayoutSnackbarInfoBinding) bind(null, view, R.layout.layout_snackbar_info);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * The layout declares no variables, so every id is refused and the caller gets false.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

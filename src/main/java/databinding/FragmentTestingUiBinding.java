/*
 * Binds the testing UI layout with no child view fields and no variables, so callers get only the
 * root through the base class. The three factory methods resolve fragment_testing_ui, and each
 * rebind just clears the dirty flag set by invalidateAll.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/fragment_testing_ui.xml. */
public class FragmentTestingUiBinding extends ViewDataBinding {
    private volatile boolean dirty;

    public FragmentTestingUiBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        // Leaves one pending rebind after construction, so hasPendingBindings is true until it
        // runs.
        invalidateAll();
    }

    public static FragmentTestingUiBinding inflate(LayoutInflater inflater) {
        // Null parent and attach false: the root is inflated without layout params from a parent
        // and must be added to a container by the caller.
        return inflate(inflater, null, false);
    }

    public static FragmentTestingUiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_testing_ui, parent, attach, null);
    }

    public static FragmentTestingUiBinding bind(View view) {
        return (FragmentTestingUiBinding) bind(null, view, R.layout.fragment_testing_ui);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

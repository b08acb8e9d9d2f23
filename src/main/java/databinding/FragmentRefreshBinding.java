/*
 * Binds the refresh layout's status text, back arrow and refresh button, and stores a view model
 * under the name vm. Setting vm invalidates the binding, but the pass reads neither vm nor any
 * view, so the status text and the button's behaviour come from whoever holds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/fragment_refresh.xml. */
public class FragmentRefreshBinding extends ViewDataBinding {
    public final TextView txtStatus;
    public final TextView imgBackArrow;
    public final MaterialButton refreshButton;
    /**
     * Base ViewModel type, held only for getVm.
     */
    private ViewModel vm;
    private volatile boolean dirty;

    public FragmentRefreshBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtStatus = root.findViewById(R.id.txtStatus);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        refreshButton = root.findViewById(R.id.refreshButton);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_refresh, parent, attach, null);
    }

    public static FragmentRefreshBinding bind(View view) {
        return (FragmentRefreshBinding) bind(null, view, R.layout.fragment_refresh);
    }

    public ViewModel getVm() { return vm; }
    /**
     * Schedules a pass even though no bound value depends on vm.
     */
    public void setVm(ViewModel vm) { this.vm = vm; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * There is nothing to apply; a pass just clears the pending flag.
     */
    @Override protected void executeBindings() { dirty = false; }
}

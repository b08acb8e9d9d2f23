/*
 * Inflates or attaches to the delete-account screen and exposes its back arrow and confirm button
 * as looked-up views. The view model is only stored for callers. executeBindings writes nothing to
 * the views, so setVm just marks the binding dirty and schedules an empty rebind.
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

/** Binding of layout/fragment_delete_account.xml. */
public class FragmentDeleteAccountBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final MaterialButton confirmOtpButton;
    private ViewModel vm;
    private volatile boolean dirty;

    /**
     * Each view is looked up once here. A view missing from the layout leaves its field null for
     * the whole life of the binding.
     */
    public FragmentDeleteAccountBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        confirmOtpButton = root.findViewById(R.id.confirmOtpButton);
        setRootTag(root);
        // Marks the binding dirty before first use, so the first frame runs executeBindings and
        // clears the flag.
        invalidateAll();
    }

    public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_delete_account, parent, attach, null);
    }

    public static FragmentDeleteAccountBinding bind(View view) {
        return (FragmentDeleteAccountBinding) bind(null, view, R.layout.fragment_delete_account);
    }

    public ViewModel getVm() { return vm; }
    public void setVm(ViewModel vm) { this.vm = vm; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returning false rejects every variable id, so only the typed setVm can hand this binding a
     * model.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

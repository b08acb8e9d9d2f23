/*
 * Binds the change-password form: the constructor looks up the back arrow, the three password
 * inputs, the criteria text, the reset button and the progress view. After a
 * ChangePasswordViewModel is set and a rebind runs, each input's EditText is connected two-way
 * with the model's old, new and confirm password values through TwoWay.text, together with this
 * binding's lifecycle owner. That connection is made only once per binding, on the first pass that
 * finds a model of that type.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.app.lulu.view.ui.account.changepassword.ChangePasswordViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_change_password.xml. */
public class FragmentChangePasswordBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView tvCurrentPassword;
    public final TextInputLayout etCurrentPassword;
    public final TextInputLayout etNewPassword;
    public final TextInputLayout etConfirmPassword;
    public final TextView tvPasswordCriteria;
    public final MaterialButton btnReset;
    public final CircularProgressIndicator progressView;
    /**
     * Typed as ViewModel; only a ChangePasswordViewModel leads to the two-way wiring.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentChangePasswordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        tvCurrentPassword = root.findViewById(R.id.tvCurrentPassword);
        etCurrentPassword = root.findViewById(R.id.etCurrentPassword);
        etNewPassword = root.findViewById(R.id.etNewPassword);
        etConfirmPassword = root.findViewById(R.id.etConfirmPassword);
        tvPasswordCriteria = root.findViewById(R.id.tvPasswordCriteria);
        btnReset = root.findViewById(R.id.btnReset);
        progressView = root.findViewById(R.id.progressView);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_change_password, parent, attach, null);
    }

    public static FragmentChangePasswordBinding bind(View view) {
        return (FragmentChangePasswordBinding) bind(null, view, R.layout.fragment_change_password);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Set after the first wiring, so later passes do not call TwoWay.text again.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof ChangePasswordViewModel) {
            wired = true;
            ChangePasswordViewModel m = (ChangePasswordViewModel) viewModel;
            // Passes whichever lifecycle owner is set when this pass runs; if none was set
            // earlier, that is null.
            TwoWay.text(etCurrentPassword.getEditText(), m.getOldPassword(), getLifecycleOwner());
            TwoWay.text(etNewPassword.getEditText(), m.getNewPassword(), getLifecycleOwner());
            TwoWay.text(etConfirmPassword.getEditText(), m.getConfirmPassword(), getLifecycleOwner());
        }
    }
}

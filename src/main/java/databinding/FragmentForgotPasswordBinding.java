/*
 * Binds the forgot-password screen. The first rebind after a ForgotPasswordViewModel is set passes
 * the email input, getEmail and the lifecycle owner to TwoWay.text. The back arrow and submit
 * button are exposed unbound for the fragment. setViewModel only flags a rebind; executeBindings
 * clears the flag and performs the one-time wiring.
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
import com.google.android.material.textfield.TextInputEditText;
import com.app.lulu.view.ui.account.forgotpassword.ForgotPasswordViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_forgot_password.xml. */
public class FragmentForgotPasswordBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextInputEditText etEmail;
    public final MaterialButton btnSubmit;
    private ViewModel viewModel;
    /**
     * Raised by invalidateAll and setViewModel, reported by hasPendingBindings, and cleared before
     * the wiring check runs.
     */
    private volatile boolean dirty;

    public FragmentForgotPasswordBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        etEmail = root.findViewById(R.id.etEmail);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_forgot_password, parent, attach, null);
    }

    public static FragmentForgotPasswordBinding bind(View view) {
        return (FragmentForgotPasswordBinding) bind(null, view, R.layout.fragment_forgot_password);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Once true, the email field is never wired again, even if setViewModel later supplies a
     * different ForgotPasswordViewModel.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof ForgotPasswordViewModel) {
            wired = true;
            ForgotPasswordViewModel m = (ForgotPasswordViewModel) viewModel;
            // getLifecycleOwner is read here, so setLifecycleOwner must come before this rebind or
            // TwoWay.text receives null.
            TwoWay.text(etEmail, m.getEmail(), getLifecycleOwner());
        }
    }
}

/*
 * Finds the reset-password screen's views by id once, in the constructor, and keeps a view model
 * that executeBindings wires to them the first time it sees a ResetPasswordViewModel. The password
 * and confirm-password fields are linked through TwoWay.text to getPassword and
 * getConfirmPassword, and the submit button's enabled state follows isResetEnabled. Set the view
 * model and the lifecycle owner before the first pending rebind runs, because the wiring is done
 * only once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.app.lulu.view.ui.account.resetpassword.ResetPasswordViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_reset_password.xml. */
public class FragmentResetPasswordBinding extends ViewDataBinding {
    public final LinearLayout layoutMain;
    public final TextView imgBackArrow;
    public final TextView txtPhoneNumber;
    public final TextView txtChange;
    public final TextInputLayout textInputLayoutOtp;
    public final TextInputLayout textInputLayoutPassword;
    public final TextInputLayout textInputLayoutConfirmPassword;
    public final TextView textPasswordMatch;
    public final MaterialButton btnSubmit;
    public final LinearLayout layoutConfirmReset;
    public final TextInputEditText textInputEditOtp;
    private ViewModel viewModel;
    /**
     * Set by invalidateAll and cleared at the start of executeBindings; volatile because
     * hasPendingBindings may read it from a thread other than the one that rebinds.
     */
    private volatile boolean dirty;

    public FragmentResetPasswordBinding(DataBindingComponent component, View root) {
        // The 0 tells the base class this layout has no observable fields of its own, so
        // onFieldChange is never called.
        super(component, root, 0);
        layoutMain = root.findViewById(R.id.layoutMain);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        txtPhoneNumber = root.findViewById(R.id.txtPhoneNumber);
        txtChange = root.findViewById(R.id.txtChange);
        textInputLayoutOtp = root.findViewById(R.id.textInputLayoutOtp);
        textInputLayoutPassword = root.findViewById(R.id.textInputLayoutPassword);
        textInputLayoutConfirmPassword = root.findViewById(R.id.textInputLayoutConfirmPassword);
        textPasswordMatch = root.findViewById(R.id.textPasswordMatch);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        layoutConfirmReset = root.findViewById(R.id.layoutConfirmReset);
        textInputEditOtp = root.findViewById(R.id.textInputEditOtp);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, where the wiring
        // happens if a view model is already present.
        invalidateAll();
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_reset_password, parent, attach, null);
    }

    public static FragmentResetPasswordBinding bind(View view) {
        return (FragmentResetPasswordBinding) bind(null, view, R.layout.fragment_reset_password);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Accepts any ViewModel, but only a ResetPasswordViewModel is wired; another type just causes
     * a rebind that does nothing.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returning false means no layout variable can be set by id; setViewModel is the only way in.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Becomes true on the first successful wiring, so later rebinds and later setViewModel calls
     * never add second listeners or connect another model.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof ResetPasswordViewModel) {
            wired = true;
            ResetPasswordViewModel m = (ResetPasswordViewModel) viewModel;
            TwoWay.text(textInputLayoutPassword.getEditText(), m.getPassword(), getLifecycleOwner());
            TwoWay.text(textInputLayoutConfirmPassword.getEditText(), m.getConfirmPassword(), getLifecycleOwner());
            // Skipped when no lifecycle owner is set at this moment; because wired is already
            // true, the button will not follow isResetEnabled later.
            if (getLifecycleOwner() != null) m.isResetEnabled().observe(getLifecycleOwner(), btnSubmit::setEnabled);
        }
    }
}

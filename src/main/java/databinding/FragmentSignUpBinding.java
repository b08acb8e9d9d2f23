/*
 * Finds the sign-up screen's views once by id and, on the first rebind with a
 * SignInSignUpViewModel, links four text fields to the model through TwoWay.text: name, phone, OTP
 * and password. The email field and the terms check box are not linked here, so screen code reads
 * them through the public fields. setViewModel marks the binding dirty and schedules
 * executeBindings, and the linking then happens once per binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.app.lulu.view.ui.account.signin_signup.SignInSignUpViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_sign_up.xml. */
public class FragmentSignUpBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextInputEditText nameEditText;
    public final TextInputEditText emailEditText;
    public final ConstraintLayout clNumberCode;
    public final TextInputEditText phoneEditText;
    public final TextInputEditText passwordEditText;
    public final TextInputEditText otpEditText;
    public final MaterialCheckBox termsCheckBox;
    public final MaterialButton btnContinue;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentSignUpBinding(DataBindingComponent component, View root) {
        // 0 local observable fields; model values reach the views only through the TwoWay links,
        // not through onFieldChange.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        nameEditText = root.findViewById(R.id.nameEditText);
        emailEditText = root.findViewById(R.id.emailEditText);
        clNumberCode = root.findViewById(R.id.clNumberCode);
        phoneEditText = root.findViewById(R.id.phoneEditText);
        passwordEditText = root.findViewById(R.id.passwordEditText);
        otpEditText = root.findViewById(R.id.otpEditText);
        termsCheckBox = root.findViewById(R.id.termsCheckBox);
        btnContinue = root.findViewById(R.id.btnContinue);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_sign_up, parent, attach, null);
    }

    public static FragmentSignUpBinding bind(View view) {
        return (FragmentSignUpBinding) bind(null, view, R.layout.fragment_sign_up);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Accepts any ViewModel and always requests a rebind, but only a SignInSignUpViewModel gets
     * linked.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Guards the one-time linking; a model that is not a SignInSignUpViewModel leaves it false, so
     * a matching model set later is still linked.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof SignInSignUpViewModel) {
            wired = true;
            SignInSignUpViewModel m = (SignInSignUpViewModel) viewModel;
            // All four calls share the lifecycle owner present at this rebind; set it on the
            // binding before the model so it is included.
            TwoWay.text(nameEditText, m.getNameInput(), getLifecycleOwner());
            TwoWay.text(phoneEditText, m.getPhoneInput(), getLifecycleOwner());
            TwoWay.text(otpEditText, m.getOtpInput(), getLifecycleOwner());
            // The password box is paired with getPasswordStrengthInput, the model value that
            // receives the typed password.
            TwoWay.text(passwordEditText, m.getPasswordStrengthInput(), getLifecycleOwner());
        }
    }
}

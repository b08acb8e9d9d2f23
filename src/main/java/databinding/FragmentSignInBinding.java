/*
 * Finds the sign-in screen's views once by id and, on the first rebind that sees a
 * SignInSignUpViewModel, links the email and password fields to getEmailInput and getPasswordInput
 * through TwoWay.text. Callers set the model with setVm, which marks the binding dirty and
 * schedules executeBindings. The linking happens only once per binding, so the model present at
 * that rebind stays connected.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.app.lulu.view.ui.account.signin_signup.SignInSignUpViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_sign_in.xml. */
public class FragmentSignInBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final ConstraintLayout layoutContainer;
    public final LinearLayout innerLayout;
    public final TextInputEditText etEmail;
    public final TextInputLayout tilPassword;
    public final TextView tvForgotPassword;
    public final MaterialButton btnSignIn;
    public final TextView tvLoginWithMobNum;
    public final TextInputEditText etPassword;
    /**
     * Typed as ViewModel; executeBindings links it only when it is a SignInSignUpViewModel.
     */
    private ViewModel vm;
    private volatile boolean dirty;

    public FragmentSignInBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        layoutContainer = root.findViewById(R.id.layoutContainer);
        innerLayout = root.findViewById(R.id.innerLayout);
        etEmail = root.findViewById(R.id.etEmail);
        tilPassword = root.findViewById(R.id.tilPassword);
        tvForgotPassword = root.findViewById(R.id.tvForgotPassword);
        btnSignIn = root.findViewById(R.id.btnSignIn);
        tvLoginWithMobNum = root.findViewById(R.id.tvLoginWithMobNum);
        etPassword = root.findViewById(R.id.etPassword);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_sign_in, parent, attach, null);
    }

    public static FragmentSignInBinding bind(View view) {
        return (FragmentSignInBinding) bind(null, view, R.layout.fragment_sign_in);
    }

    public ViewModel getVm() { return vm; }
    /**
     * Any type is accepted; a model of another type leaves wired false, so a SignInSignUpViewModel
     * set afterwards is still linked on the next rebind.
     */
    public void setVm(ViewModel vm) { this.vm = vm; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Once true, neither further rebinds nor a later setVm adds listeners again.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && vm instanceof SignInSignUpViewModel) {
            wired = true;
            SignInSignUpViewModel m = (SignInSignUpViewModel) vm;
            // getLifecycleOwner() is read at this moment, so a lifecycle owner must already be set
            // on the binding for TwoWay to receive it.
            TwoWay.text(etEmail, m.getEmailInput(), getLifecycleOwner());
            TwoWay.text(etPassword, m.getPasswordInput(), getLifecycleOwner());
        }
    }
}

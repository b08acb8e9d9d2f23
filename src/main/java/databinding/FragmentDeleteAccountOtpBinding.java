/*
 * Binds the delete-account OTP screen. Its views are looked up once at construction. The first
 * rebind after an EditProfileViewModel is set hands the OTP input, the model's getOtp value and
 * the lifecycle owner to TwoWay.text. setViewModel and invalidateAll only raise the dirty flag and
 * request a rebind; executeBindings clears the flag and does the wiring. The lifecycle owner
 * therefore has to be set before that first rebind runs.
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
import com.app.lulu.view.ui.account.editprofile.EditProfileViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_delete_account_otp.xml. */
public class FragmentDeleteAccountOtpBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final ConstraintLayout containerLayout;
    public final LinearLayout innerLayout;
    public final TextView txtMobile;
    public final TextView txtChange;
    public final TextInputEditText otpView;
    public final TextView txtResend;
    public final MaterialButton btnSubmit;
    private ViewModel viewModel;
    /**
     * Written by invalidateAll and read by hasPendingBindings, which reports whether a rebind is
     * still owed.
     */
    private volatile boolean dirty;

    public FragmentDeleteAccountOtpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        containerLayout = root.findViewById(R.id.containerLayout);
        innerLayout = root.findViewById(R.id.innerLayout);
        txtMobile = root.findViewById(R.id.txtMobile);
        txtChange = root.findViewById(R.id.txtChange);
        otpView = root.findViewById(R.id.otpView);
        txtResend = root.findViewById(R.id.txtResend);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDeleteAccountOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDeleteAccountOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_delete_account_otp, parent, attach, null);
    }

    public static FragmentDeleteAccountOtpBinding bind(View view) {
        return (FragmentDeleteAccountOtpBinding) bind(null, view, R.layout.fragment_delete_account_otp);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Becomes true once wiring has happened, so wiring runs at most once per binding. A later
     * setViewModel, even with another EditProfileViewModel, does not call TwoWay.text again.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof EditProfileViewModel) {
            wired = true;
            EditProfileViewModel m = (EditProfileViewModel) viewModel;
            // getLifecycleOwner returns null if setLifecycleOwner was never called, and that null
            // is what TwoWay.text then receives.
            TwoWay.text(otpView, m.getOtp(), getLifecycleOwner());
        }
    }
}

/*
 * Binds the edit-profile OTP screen. Views are looked up once at construction, and only the OTP
 * input is bound to data: the first rebind after an EditProfileViewModel is set passes it, getOtp
 * and the lifecycle owner to TwoWay.text. The phone label, change link, timer, resend link and
 * submit button are exposed for the fragment to drive. setViewModel and invalidateAll only flag a
 * rebind; executeBindings clears the flag and does the one-time wiring.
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

/** Binding of layout/fragment_edit_profile_otp.xml. */
public class FragmentEditProfileOtpBinding extends ViewDataBinding {
    public final ConstraintLayout mainLayout;
    public final TextView imgBackArrow;
    public final LinearLayout innerLayout;
    public final TextView txtPhone;
    public final TextView txtChange;
    public final TextInputEditText otpView;
    public final TextView timer;
    public final TextView txtResend;
    public final MaterialButton btnSubmit;
    private ViewModel viewModel;
    /**
     * Read by hasPendingBindings and cleared first thing in executeBindings, so a second
     * invalidateAll during a rebind is still seen as pending.
     */
    private volatile boolean dirty;

    public FragmentEditProfileOtpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        mainLayout = root.findViewById(R.id.mainLayout);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        innerLayout = root.findViewById(R.id.innerLayout);
        txtPhone = root.findViewById(R.id.txtPhone);
        txtChange = root.findViewById(R.id.txtChange);
        otpView = root.findViewById(R.id.otpView);
        timer = root.findViewById(R.id.timer);
        txtResend = root.findViewById(R.id.txtResend);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentEditProfileOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditProfileOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_edit_profile_otp, parent, attach, null);
    }

    public static FragmentEditProfileOtpBinding bind(View view) {
        return (FragmentEditProfileOtpBinding) bind(null, view, R.layout.fragment_edit_profile_otp);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * True once the OTP field has been wired. From then on each rebind only clears the dirty flag,
     * and a replacement model is not wired.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof EditProfileViewModel) {
            wired = true;
            EditProfileViewModel m = (EditProfileViewModel) viewModel;
            // The lifecycle owner is read now, so it must be set before this first rebind;
            // otherwise TwoWay.text receives null.
            TwoWay.text(otpView, m.getOtp(), getLifecycleOwner());
        }
    }
}

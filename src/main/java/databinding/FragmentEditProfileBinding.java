/*
 * Binds the edit-profile form. Construction looks up every view once. The first rebind after an
 * EditProfileViewModel is set passes five views (first name, last name, email, mobile number and
 * the date-picker text) to TwoWay.text, each with its model value and the lifecycle owner. The
 * gender dropdown, the two cards, the success animation and the continue button get no binding
 * here and are left to the fragment. Later rebinds only clear the dirty flag, because the wiring
 * is guarded to run once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.app.lulu.view.ui.account.editprofile.EditProfileViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_edit_profile.xml. */
public class FragmentEditProfileBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final TextInputEditText etEmail;
    public final TextInputEditText etMobileNumber;
    public final MaterialAutoCompleteTextView genderDropdown;
    /**
     * A plain TextView rather than an input field, yet it is passed to TwoWay.text with
     * getDateOfBirth just like the edit texts.
     */
    public final TextView tvDatePicker;
    public final MaterialCardView cardChangePassword;
    public final MaterialCardView cardDeleteAccount;
    public final LottieAnimationView successAnimation;
    public final MaterialButton btnContinue;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentEditProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        etFirstName = root.findViewById(R.id.etFirstName);
        etLastName = root.findViewById(R.id.etLastName);
        etEmail = root.findViewById(R.id.etEmail);
        etMobileNumber = root.findViewById(R.id.etMobileNumber);
        genderDropdown = root.findViewById(R.id.genderDropdown);
        tvDatePicker = root.findViewById(R.id.tvDatePicker);
        cardChangePassword = root.findViewById(R.id.cardChangePassword);
        cardDeleteAccount = root.findViewById(R.id.cardDeleteAccount);
        successAnimation = root.findViewById(R.id.successAnimation);
        btnContinue = root.findViewById(R.id.btnContinue);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_edit_profile, parent, attach, null);
    }

    public static FragmentEditProfileBinding bind(View view) {
        return (FragmentEditProfileBinding) bind(null, view, R.layout.fragment_edit_profile);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Sets off the one-time wiring only if it has not run yet. If the model is replaced after
     * that, TwoWay.text is not called for the new model's values.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Guard that turns the wiring below into a one-time step for this binding instance.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof EditProfileViewModel) {
            wired = true;
            EditProfileViewModel m = (EditProfileViewModel) viewModel;
            // Each call reads getLifecycleOwner at the moment of wiring. If no owner is set yet,
            // all five calls receive null, and a later setLifecycleOwner does not reach them.
            TwoWay.text(etFirstName, m.getFirstName(), getLifecycleOwner());
            TwoWay.text(etLastName, m.getLastName(), getLifecycleOwner());
            TwoWay.text(etEmail, m.getEmail(), getLifecycleOwner());
            TwoWay.text(etMobileNumber, m.getMobileNumber(), getLifecycleOwner());
            TwoWay.text(tvDatePicker, m.getDateOfBirth(), getLifecycleOwner());
        }
    }
}

/*
 * Binds the OTP entry layout and holds a view model typed only as ViewModel. The first
 * executeBindings that finds an OTPViewModel hands the OTP edit text, that model's OTP input and
 * the binding's lifecycle owner to TwoWay.text. A flag keeps that call from happening again. No
 * other view is bound; the rest are only looked up for the holder of the binding.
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
import com.app.lulu.view.ui.account.otp.OTPViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_otp.xml. */
public class FragmentOtpBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final LinearLayout innerLayout;
    public final TextView txtPhone;
    public final TextView txtChange;
    public final LinearLayout layoutOtp;
    public final TextInputEditText otpView;
    public final TextView txtResend;
    public final MaterialButton btnSubmit;
    public final TextView textView20;
    /**
     * Declared as the base ViewModel type, so any view model is accepted, but only an OTPViewModel
     * leads to wiring.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentOtpBinding(DataBindingComponent component, View root) {
        // Zero observed fields: the binding registers nothing itself, and the link to the view
        // model's input goes through TwoWay.text.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        innerLayout = root.findViewById(R.id.innerLayout);
        txtPhone = root.findViewById(R.id.txtPhone);
        txtChange = root.findViewById(R.id.txtChange);
        layoutOtp = root.findViewById(R.id.layoutOtp);
        otpView = root.findViewById(R.id.otpView);
        txtResend = root.findViewById(R.id.txtResend);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        textView20 = root.findViewById(R.id.textView20);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_otp, parent, attach, null);
    }

    public static FragmentOtpBinding bind(View view) {
        return (FragmentOtpBinding) bind(null, view, R.layout.fragment_otp);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Invalidates so that the next pass can do the one-time wiring if this is the first
     * OTPViewModel seen.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Once set, it stays true for the life of the binding, so a different OTPViewModel set later
     * is not connected.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof OTPViewModel) {
            wired = true;
            OTPViewModel m = (OTPViewModel) viewModel;
            // Whatever lifecycle owner is set on the binding at this moment, possibly null, is the
            // one TwoWay.text receives.
            TwoWay.text(otpView, m.getOtpInput(), getLifecycleOwner());
        }
    }
}

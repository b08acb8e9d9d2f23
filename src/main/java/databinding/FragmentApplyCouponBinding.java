/*
 * Keeps the coupon text field and the view model's couponCode LiveData in step in both directions.
 * Typing goes through the TextWatcher into couponCode. A change of couponCode, observed as local
 * field 0, marks the binding dirty, and executeBindings copies the value back into the field.
 * setViewModel also wires the Apply button, whose click calls onApplyClicked on that model.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.app.lulu.view.ui.coupon.ApplyCouponViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.lulu.in.R;

/** Binding of layout/fragment_apply_coupon.xml: the code field two-way with viewModel.couponCode, Apply calls onApplyClicked. */
public class FragmentApplyCouponBinding extends ViewDataBinding {
    public final TextInputLayout couponInputLayout;
    public final View btnApply;
    public final RecyclerView couponRecycler;
    private ApplyCouponViewModel viewModel;
    private volatile boolean dirty;

    public FragmentApplyCouponBinding(DataBindingComponent component, View root) {
        // One observed field: slot 0 holds couponCode.
        super(component, root, 1);
        couponInputLayout = root.findViewById(R.id.couponInputLayout);
        btnApply = root.findViewById(R.id.btnApply);
        couponRecycler = root.findViewById(R.id.couponRecycler);
        // Requires the TextInputLayout to already wrap its EditText at bind time, since
        // getEditText is dereferenced at once.
        couponInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Text typed before setViewModel is not stored anywhere; the null check drops it.
                if (viewModel != null) viewModel.getCouponCode().setValue(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_apply_coupon, parent, attach, null);
    }

    public static FragmentApplyCouponBinding bind(View view) {
        return (FragmentApplyCouponBinding) bind(null, view, R.layout.fragment_apply_coupon);
    }

    public ApplyCouponViewModel getViewModel() { return viewModel; }

    public void setViewModel(ApplyCouponViewModel viewModel) {
        this.viewModel = viewModel;
        // The listener captures this model, so a later setViewModel replaces it with one for the
        // new model.
        btnApply.setOnClickListener(v -> viewModel.onApplyClicked());
        invalidateAll();
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }

    @Override
    protected boolean onFieldChange(int id, Object field, int fieldId) {
        // Any change of the observed couponCode asks for a rebind; returning true lets the base
        // class schedule it.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        LiveData<String> code = viewModel == null ? null : viewModel.getCouponCode();
        // Points slot 0 at the current model's couponCode, or drops the observation when there is
        // no model.
        updateLiveDataRegistration(0, code);
        String value = code == null ? null : code.getValue();
        EditText field = couponInputLayout.getEditText();
        // Equal text is skipped, so the value the watcher just wrote neither resets the field and
        // its cursor nor starts the watcher again. For example, typing "SAVE" sets couponCode to
        // "SAVE", and the rebind finds the same text and leaves it. A null value leaves the field
        // unchanged.
        if (value != null && !value.equals(field.getText().toString())) field.setText(value);
    }
}

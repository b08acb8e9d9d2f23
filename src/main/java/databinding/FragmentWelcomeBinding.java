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
import com.google.android.material.textfield.TextInputEditText;
import com.lulu.in.R;

/** Binding of layout/fragment_welcome.xml. */
public class FragmentWelcomeBinding extends ViewDataBinding {
    public final TextView menuSkip;
    public final TextView imgBackArrow;
    public final TextView tvTitle;
    public final ConstraintLayout innerLayout;
    public final ConstraintLayout clNumberCode;
    public final TextInputEditText etEmailOrNumber;
    public final MaterialButton btnSignIn;
    public final TextView tvTerms;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuSkip = root.findViewById(R.id.menuSkip);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        tvTitle = root.findViewById(R.id.tvTitle);
        innerLayout = root.findViewById(R.id.innerLayout);
        clNumberCode = root.findViewById(R.id.clNumberCode);
        etEmailOrNumber = root.findViewById(R.id.etEmailOrNumber);
        btnSignIn = root.findViewById(R.id.btnSignIn);
        tvTerms = root.findViewById(R.id.tvTerms);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_welcome, parent, attach, null);
    }

    public static FragmentWelcomeBinding bind(View view) {
        return (FragmentWelcomeBinding) bind(null, view, R.layout.fragment_welcome);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

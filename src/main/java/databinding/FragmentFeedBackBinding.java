/*
 * Binds the feedback form. On the first rebind after a FeedBackViewModel is set, the subject and
 * message inputs are passed to TwoWay.text with getSubject and getMessage and the lifecycle owner.
 * The back arrow, loader and submit button are exposed unbound for the fragment. setViewModel only
 * flags and requests a rebind, and executeBindings clears the flag before doing the one-time
 * wiring.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.app.lulu.view.ui.feedback.FeedBackViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_feed_back.xml. */
public class FragmentFeedBackBinding extends ViewDataBinding {
    public final TextView backArrow;
    public final TextInputEditText etSubject;
    public final TextInputEditText etMessage;
    public final CircularProgressIndicator loader;
    public final MaterialButton btnFeedback;
    private ViewModel viewModel;
    /**
     * Set by invalidateAll and cleared at the start of executeBindings; hasPendingBindings reports
     * it.
     */
    private volatile boolean dirty;

    public FragmentFeedBackBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backArrow = root.findViewById(R.id.backArrow);
        etSubject = root.findViewById(R.id.etSubject);
        etMessage = root.findViewById(R.id.etMessage);
        loader = root.findViewById(R.id.loader);
        btnFeedback = root.findViewById(R.id.btnFeedback);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFeedBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_feed_back, parent, attach, null);
    }

    public static FragmentFeedBackBinding bind(View view) {
        return (FragmentFeedBackBinding) bind(null, view, R.layout.fragment_feed_back);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Makes the two-field wiring a one-time step: once true, later rebinds and model replacements
     * do not call TwoWay.text again.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        dirty = false;
        // The layout's two-way bindings, once the view model is set.
        if (!wired && viewModel instanceof FeedBackViewModel) {
            wired = true;
            FeedBackViewModel m = (FeedBackViewModel) viewModel;
            // Both calls read getLifecycleOwner at this moment, so an owner set after this rebind
            // does not reach them.
            TwoWay.text(etSubject, m.getSubject(), getLifecycleOwner());
            TwoWay.text(etMessage, m.getMessage(), getLifecycleOwner());
        }
    }
}

/*
 * Inflates or attaches to the happiness screen and exposes its back arrow, loader and web view for
 * the fragment to drive directly. A view model can be stored, but nothing reads it; setViewModel
 * only flags a rebind, and executeBindings only clears that flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lulu.in.R;

/** Binding of layout/fragment_happiness.xml. */
public class FragmentHappinessBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final CircularProgressIndicator loader;
    /**
     * The web view is exposed as is, with no settings or URL applied by this binding, so the
     * caller has to configure and load it.
     */
    public final WebView webView;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentHappinessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        loader = root.findViewById(R.id.loader);
        webView = root.findViewById(R.id.webView);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentHappinessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHappinessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_happiness, parent, attach, null);
    }

    public static FragmentHappinessBinding bind(View view) {
        return (FragmentHappinessBinding) bind(null, view, R.layout.fragment_happiness);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Storing the model triggers a rebind, but the rebind leaves the loader and web view
     * untouched.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Clearing the flag is the whole rebind, so hasPendingBindings turns false after the frame
     * whether or not a model is set.
     */
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Binds a screen with a back control, a title, a support control and a WebView, all found by id in
 * the constructor. Once a rebind sees an AccountWebViewViewModel and a lifecycle owner, it
 * observes the view model's getUrl value and loads each emission into the WebView. This wiring
 * happens a single time. Setting the view model raises the dirty flag and requests that rebind.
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
import com.app.lulu.view.ui.account.webviews.AccountWebViewViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_account_web_view.xml. */
public class FragmentAccountWebViewBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView tvTitle;
    public final TextView imgSupport;
    public final WebView webView;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentAccountWebViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        tvTitle = root.findViewById(R.id.tvTitle);
        imgSupport = root.findViewById(R.id.imgSupport);
        webView = root.findViewById(R.id.webView);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAccountWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAccountWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_account_web_view, parent, attach, null);
    }

    public static FragmentAccountWebViewBinding bind(View view) {
        return (FragmentAccountWebViewBinding) bind(null, view, R.layout.fragment_account_web_view);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Stays true after the first wiring, so later view models get no observer.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        // Lowered even when wiring is skipped, so a missing owner is only retried after another
        // setViewModel or invalidateAll.
        dirty = false;
        // The layout's bindings, once the view model and the lifecycle owner are set.
        if (!wired && viewModel instanceof AccountWebViewViewModel && getLifecycleOwner() != null) {
            wired = true;
            AccountWebViewViewModel m = (AccountWebViewViewModel) viewModel;
            // Each value is loaded as HTML markup, not navigated to as an address. With a null
            // base URL, relative references in the markup have no base to resolve against.
            m.getUrl().observe(getLifecycleOwner(), html -> webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null));
        }
    }
}

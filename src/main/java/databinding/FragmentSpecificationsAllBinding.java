/*
 * Resolves the full-specifications screen's back arrow, progress bar, scroll view, specification
 * container and WebView once by id. The layout has no variables: there is no view-model setter,
 * setVariable refuses every id, and executeBindings only clears the dirty flag. Screen code fills
 * and toggles these views through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lulu.in.R;

/** Binding of layout/fragment_specifications_all.xml. */
public class FragmentSpecificationsAllBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final LinearProgressIndicator linearProgressIndicator;
    /**
     * The capitalised field name mirrors the layout id ScrollViewSpecifications used below;
     * renaming that id changes the R.id constant this lookup needs.
     */
    public final ScrollView ScrollViewSpecifications;
    public final LinearLayout specificationsContainer;
    public final WebView webView;
    private volatile boolean dirty;

    public FragmentSpecificationsAllBinding(DataBindingComponent component, View root) {
        // 0 observable fields, so onFieldChange is never invoked for this binding.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        linearProgressIndicator = root.findViewById(R.id.linearProgressIndicator);
        ScrollViewSpecifications = root.findViewById(R.id.ScrollViewSpecifications);
        specificationsContainer = root.findViewById(R.id.specificationsContainer);
        webView = root.findViewById(R.id.webView);
        setRootTag(root);
        // Leaves one pending rebind, which resets the flag and does nothing else.
        invalidateAll();
    }

    public static FragmentSpecificationsAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSpecificationsAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_specifications_all, parent, attach, null);
    }

    public static FragmentSpecificationsAllBinding bind(View view) {
        return (FragmentSpecificationsAllBinding) bind(null, view, R.layout.fragment_specifications_all);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * False for every id because the layout declares no variables.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

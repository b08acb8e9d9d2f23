/*
 * A data binding for the onboarding layout, giving the pager and its tab strip. It also holds a
 * view model: setting one marks the binding dirty and requests a rebind, and executeBindings then
 * only clears the flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lulu.in.R;

/** Binding of layout/activity_onboarding.xml. */
public class ActivityOnboardingBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public ActivityOnboardingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Both views are looked up once here; a missing id leaves the field null.
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.activity_onboarding, parent, attach, null);
    }

    public static ActivityOnboardingBinding bind(View view) {
        return (ActivityOnboardingBinding) bind(null, view, R.layout.activity_onboarding);
    }

    /**
     * Returns null until setViewModel is called.
     */
    public ViewModel getViewModel() { return viewModel; }
    /**
     * Storing a view model invalidates the whole binding.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Variables set by id are refused; the view model comes only through setViewModel.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Wraps fragment_offers, exposing rvOffers and holding a view model that is not bound to any view.
 * Rebinds from the constructor or setViewModel only clear the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_offers.xml. */
public class FragmentOffersBinding extends ViewDataBinding {
    public final RecyclerView rvOffers;
    /**
     * Kept only for getViewModel.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentOffersBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The adapter and data for this list are not set here.
        rvOffers = root.findViewById(R.id.rvOffers);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentOffersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOffersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Null DataBindingComponent, so no component is available to this binding.
        return inflateInternal(inflater, R.layout.fragment_offers, parent, attach, null);
    }

    public static FragmentOffersBinding bind(View view) {
        return (FragmentOffersBinding) bind(null, view, R.layout.fragment_offers);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Overwrites the previous model and requests a rebind that leaves rvOffers untouched.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returns false, so the model cannot be assigned through setVariable.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

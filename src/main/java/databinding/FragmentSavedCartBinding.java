/*
 * Finds the saved-cart list screen's back arrow and RecyclerView once by id and exposes them to
 * the code that inflates the binding. A view model can be stored through setViewModel, but
 * executeBindings only clears the dirty flag, so the layout binds nothing from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_saved_cart.xml. */
public class FragmentSavedCartBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final RecyclerView rvSavedCart;
    private ViewModel viewModel;
    private volatile boolean dirty;

    /**
     * Ids are resolved once here; an id missing from the layout leaves the matching field null.
     */
    public FragmentSavedCartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        rvSavedCart = root.findViewById(R.id.rvSavedCart);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSavedCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSavedCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_saved_cart, parent, attach, null);
    }

    public static FragmentSavedCartBinding bind(View view) {
        return (FragmentSavedCartBinding) bind(null, view, R.layout.fragment_saved_cart);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Storing a view model only requests a rebind; nothing in this class reads it back except
     * getViewModel.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Clearing dirty is the whole rebind, so hasPendingBindings turns false after the first pass.
     */
    @Override protected void executeBindings() { dirty = false; }
}

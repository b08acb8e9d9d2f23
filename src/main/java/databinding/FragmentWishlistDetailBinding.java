/*
 * Wraps the inflated wishlist detail layout, exposes a product heading and a RecyclerView, and
 * keeps an optional ViewModel under the name model. The layout binds no expressions, so rebinding
 * only cycles a dirty flag.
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

/** Binding of layout/fragment_wishlist_detail.xml. */
public class FragmentWishlistDetailBinding extends ViewDataBinding {
    public final TextView tvProductHeading;
    public final RecyclerView rvWishlist;
    /**
     * Reached through getModel and setModel rather than viewModel accessors, unlike the wishlist
     * binding.
     */
    private ViewModel model;
    /**
     * Volatile so the flag written by invalidateAll is visible to hasPendingBindings on any
     * thread.
     */
    private volatile boolean dirty;

    public FragmentWishlistDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvProductHeading = root.findViewById(R.id.tvProductHeading);
        rvWishlist = root.findViewById(R.id.rvWishlist);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentWishlistDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWishlistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passes a null binding component, so no custom component is used for this layout.
        return inflateInternal(inflater, R.layout.fragment_wishlist_detail, parent, attach, null);
    }

    public static FragmentWishlistDetailBinding bind(View view) {
        return (FragmentWishlistDetailBinding) bind(null, view, R.layout.fragment_wishlist_detail);
    }

    public ViewModel getModel() { return model; }
    public void setModel(ViewModel model) { this.model = model; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returns false for every id, so the model must be assigned through setModel.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * There is nothing to push to the views, so only the pending flag is cleared.
     */
    @Override protected void executeBindings() { dirty = false; }
}

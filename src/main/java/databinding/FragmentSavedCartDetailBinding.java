/*
 * Resolves the saved-cart detail screen's title, delete link, product list and move-to-cart button
 * once by id for the screen code to use directly. The stored view model is never read by the
 * binding itself: setViewModel only marks the binding dirty and requests a rebind, and
 * executeBindings just clears that flag. All behaviour of these views therefore comes from
 * wherever the public fields are used.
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
import com.google.android.material.button.MaterialButton;
import com.lulu.in.R;

/** Binding of layout/fragment_saved_cart_detail.xml. */
public class FragmentSavedCartDetailBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView txtTitle;
    public final TextView txtDeleteCart;
    public final RecyclerView rvProducts;
    public final MaterialButton btnMoveToCart;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentSavedCartDetailBinding(DataBindingComponent component, View root) {
        // 0 observable local fields, so the base class never calls onFieldChange for this layout.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        txtTitle = root.findViewById(R.id.txtTitle);
        txtDeleteCart = root.findViewById(R.id.txtDeleteCart);
        rvProducts = root.findViewById(R.id.rvProducts);
        btnMoveToCart = root.findViewById(R.id.btnMoveToCart);
        setRootTag(root);
        // Leaves one pending rebind after construction, and that rebind only resets the flag.
        invalidateAll();
    }

    public static FragmentSavedCartDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSavedCartDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_saved_cart_detail, parent, attach, null);
    }

    public static FragmentSavedCartDetailBinding bind(View view) {
        // The cast assumes the view was inflated from fragment_saved_cart_detail; the null
        // component means no custom DataBindingComponent is used.
        return (FragmentSavedCartDetailBinding) bind(null, view, R.layout.fragment_saved_cart_detail);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

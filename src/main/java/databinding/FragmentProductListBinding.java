/*
 * Binds the product list layout: a title, sort and filter buttons and the product RecyclerView. It
 * has no variables or observed fields, so the only pass, scheduled by the constructor's
 * invalidateAll, just clears the dirty flag. Anything shown in these views is set by whoever holds
 * the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/fragment_product_list.xml. */
public class FragmentProductListBinding extends ViewDataBinding {
    public final TextView txtTitle;
    public final Button btnSort;
    public final Button btnFilter;
    public final RecyclerView rvProducts;
    private volatile boolean dirty;

    public FragmentProductListBinding(DataBindingComponent component, View root) {
        // Zero observed fields, so no data change ever reaches onFieldChange below.
        super(component, root, 0);
        txtTitle = root.findViewById(R.id.txtTitle);
        btnSort = root.findViewById(R.id.btnSort);
        btnFilter = root.findViewById(R.id.btnFilter);
        rvProducts = root.findViewById(R.id.rvProducts);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_product_list, parent, attach, null);
    }

    public static FragmentProductListBinding bind(View view) {
        return (FragmentProductListBinding) bind(null, view, R.layout.fragment_product_list);
    }

    /**
     * Calling it after construction only schedules another empty pass; no view is touched.
     */
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

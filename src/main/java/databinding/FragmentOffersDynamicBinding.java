/*
 * Exposes the views of fragment_offers_dynamic: a back control, a search row with its icon, text
 * and QR-scan control, and the offers list. The view model is stored for callers but not bound,
 * and every rebind only resets the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/fragment_offers_dynamic.xml. */
public class FragmentOffersDynamicBinding extends ViewDataBinding {
    /**
     * imgBack, imgSearch and imgQrScan are all typed as TextView, so callers use TextView methods
     * on them.
     */
    public final TextView imgBack;
    public final LinearLayout layoutSearch;
    public final TextView imgSearch;
    public final TextView tvSearch;
    public final TextView imgQrScan;
    public final RecyclerView rvOffers;
    /**
     * Base ViewModel type; only getViewModel reads it.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentOffersDynamicBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBack = root.findViewById(R.id.imgBack);
        layoutSearch = root.findViewById(R.id.layoutSearch);
        imgSearch = root.findViewById(R.id.imgSearch);
        tvSearch = root.findViewById(R.id.tvSearch);
        imgQrScan = root.findViewById(R.id.imgQrScan);
        rvOffers = root.findViewById(R.id.rvOffers);
        // Tags the root so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentOffersDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOffersDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_offers_dynamic, parent, attach, null);
    }

    public static FragmentOffersDynamicBinding bind(View view) {
        return (FragmentOffersDynamicBinding) bind(null, view, R.layout.fragment_offers_dynamic);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * The rebind requested here changes none of the six views.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Resets dirty so hasPendingBindings returns false until the next invalidateAll.
     */
    @Override protected void executeBindings() { dirty = false; }
}

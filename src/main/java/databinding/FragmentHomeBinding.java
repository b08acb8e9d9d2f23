/*
 * Binds the home screen's header, search bar, QR scan button, pull-to-refresh and feed list, and
 * keeps the search text and slot text in step with two LiveData values of HomeViewModel.
 * setViewModel raises the dirty flag and requests a rebind. executeBindings then registers both
 * LiveData under observer slots 0 and 1 and copies their current values into the views. When
 * either value changes, onFieldChange marks the binding dirty again, so the next rebind copies the
 * new text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.lulu.view.ui.home.HomeViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lulu.in.R;

/** Binding of layout/fragment_home.xml. */
public class FragmentHomeBinding extends ViewDataBinding {
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutLocation;
    public final TextView tvSlotLabel;
    public final TextView tvSlot;
    public final LinearLayout layoutSearch;
    public final TextView imgSearch;
    public final TextView tvSearch;
    public final TextView imgQrScan;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvHome;
    private HomeViewModel viewModel;
    private volatile boolean dirty;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        // The count of 2 sizes the observer slots and must cover every id passed to
        // updateLiveDataRegistration, here 0 and 1.
        super(component, root, 2);
        layoutHeader = root.findViewById(R.id.layoutHeader);
        layoutLocation = root.findViewById(R.id.layoutLocation);
        tvSlotLabel = root.findViewById(R.id.tvSlotLabel);
        tvSlot = root.findViewById(R.id.tvSlot);
        layoutSearch = root.findViewById(R.id.layoutSearch);
        imgSearch = root.findViewById(R.id.imgSearch);
        tvSearch = root.findViewById(R.id.tvSearch);
        imgQrScan = root.findViewById(R.id.imgQrScan);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        rvHome = root.findViewById(R.id.rvHome);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_home, parent, attach, null);
    }

    public static FragmentHomeBinding bind(View view) {
        return (FragmentHomeBinding) bind(null, view, R.layout.fragment_home);
    }

    public HomeViewModel getViewModel() { return viewModel; }
    public void setViewModel(HomeViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    /**
     * Returning true makes the library request a rebind for any observed change, whichever of the
     * two slots fired.
     */
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { dirty = true; return true; }

    /** The search bar's greeting and the delivery slot, followed as the page's view model changes them. */
    @Override protected void executeBindings() {
        dirty = false;
        // Without a model, the views keep whatever text they already had and no LiveData is
        // registered.
        if (viewModel == null) return;
        // LiveData registered here is observed only once a lifecycle owner has been set on the
        // binding.
        updateLiveDataRegistration(0, viewModel.getSearchBarText());
        updateLiveDataRegistration(1, viewModel.getSlotText());
        // A null value, for example before the model first posts one, is skipped, so the view
        // keeps its previous text instead of being cleared.
        if (viewModel.getSearchBarText().getValue() != null) tvSearch.setText(viewModel.getSearchBarText().getValue());
        if (viewModel.getSlotText().getValue() != null) tvSlot.setText(viewModel.getSlotText().getValue());
    }
}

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
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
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

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

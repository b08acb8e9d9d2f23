package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.lulu.in.R;

/** Binding of layout/fragment_search.xml. */
public class FragmentSearchBinding extends ViewDataBinding {
    public final TextInputEditText etSearch;
    public final TextView imgCancel;
    public final TextView imgMic;
    public final TextView imgQrScan;
    public final RecyclerView rvSearchResults;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etSearch = root.findViewById(R.id.etSearch);
        imgCancel = root.findViewById(R.id.imgCancel);
        imgMic = root.findViewById(R.id.imgMic);
        imgQrScan = root.findViewById(R.id.imgQrScan);
        rvSearchResults = root.findViewById(R.id.rvSearchResults);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_search, parent, attach, null);
    }

    public static FragmentSearchBinding bind(View view) {
        return (FragmentSearchBinding) bind(null, view, R.layout.fragment_search);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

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

/** Binding of layout/fragment_order_details.xml. */
public class FragmentOrderDetailsBinding extends ViewDataBinding {
    public final TextView backArrow;
    public final TextView imgInfoOrder;
    public final RecyclerView recyclerView;
    public final TextView layoutCancelOrder;
    public final TextView layoutDownloadInvoice;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentOrderDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backArrow = root.findViewById(R.id.backArrow);
        imgInfoOrder = root.findViewById(R.id.imgInfoOrder);
        recyclerView = root.findViewById(R.id.recyclerView);
        layoutCancelOrder = root.findViewById(R.id.layoutCancelOrder);
        layoutDownloadInvoice = root.findViewById(R.id.layoutDownloadInvoice);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_order_details, parent, attach, null);
    }

    public static FragmentOrderDetailsBinding bind(View view) {
        return (FragmentOrderDetailsBinding) bind(null, view, R.layout.fragment_order_details);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Holds the categories screen's status spacer, header, search view and list, each looked up once
 * in the constructor. The view model is stored as a plain ViewModel and setViewModel schedules a
 * rebind, but executeBindings reads nothing, so whoever holds the binding fills these views.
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

/** Binding of layout/fragment_categories.xml. */
public class FragmentCategoriesBinding extends ViewDataBinding {
    public final View vStatus;
    public final TextView lvHeader;
    public final TextView ivSearch;
    public final RecyclerView rvCategories;
    /**
     * Any ViewModel is accepted; nothing here depends on its type.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        vStatus = root.findViewById(R.id.vStatus);
        lvHeader = root.findViewById(R.id.lvHeader);
        ivSearch = root.findViewById(R.id.ivSearch);
        rvCategories = root.findViewById(R.id.rvCategories);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_categories, parent, attach, null);
    }

    public static FragmentCategoriesBinding bind(View view) {
        return (FragmentCategoriesBinding) bind(null, view, R.layout.fragment_categories);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    /**
     * No observed fields are registered (the count is 0 in the constructor), so there is never a
     * change to react to.
     */
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

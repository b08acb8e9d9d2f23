/*
 * Drives the search screen from a SearchViewModel. executeBindings registers three LiveData
 * sources, and a change to any of them marks the binding dirty so the base class runs
 * executeBindings again. Each pass fills five recent-search rows from the suggestion tuple,
 * switches between the recent list and the results list by getHasResults, and copies a newly
 * selected query into the search box. The 3 passed to the base class must match registration slots
 * 0 to 2.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import com.app.lulu.view.ui.search.SearchViewModel;
import com.zhuinden.tupleskt.Tuple5;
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
    public final LinearLayout lytRecent;
    public final TextView[] tvRecent = new TextView[5];
    private SearchViewModel viewModel;
    private String appliedQuery;
    /**
     * The last query copied into etSearch; the comparison keeps a rebind caused by another source
     * from rewriting the box and moving the cursor.
     */
    private volatile boolean dirty;

    public FragmentSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        lytRecent = root.findViewById(R.id.lytRecent);
        int[] recent = {R.id.tvRecent1, R.id.tvRecent2, R.id.tvRecent3, R.id.tvRecent4, R.id.tvRecent5};
        for (int i = 0; i < 5; i++) tvRecent[i] = root.findViewById(recent[i]);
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

    public SearchViewModel getViewModel() { return viewModel; }
    public void setViewModel(SearchViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    /**
     * Returning true for any registered source makes the base class schedule another
     * executeBindings.
     */
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { dirty = true; return true; }

    /** The recent searches (tapping one searches it again) while there are no results, else the results. */
    @Override
    protected void executeBindings() {
        dirty = false;
        SearchViewModel vm = viewModel;
        if (vm == null) return;
        // Registration repeats on every pass, so a view model set later, with different LiveData
        // objects, takes over the observation in these slots.
        updateLiveDataRegistration(0, vm.getSuggestions());
        updateLiveDataRegistration(1, vm.getHasResults());
        updateLiveDataRegistration(2, vm.getSelectedQuery());
        Tuple5<String, String, String, String, String> terms = vm.getSuggestions().getValue();
        // With no tuple yet, all five entries are null and every row is hidden.
        String[] recent = terms == null ? new String[5]
                : new String[]{terms.getFirst(), terms.getSecond(), terms.getThird(), terms.getFourth(), terms.getFifth()};
        for (int i = 0; i < 5; i++) {
            // Positions are 1-based: tapping tvRecent[0] calls onSuggestionClick(1) and
            // tvRecent[4] calls onSuggestionClick(5).
            int position = i + 1;
            tvRecent[i].setText(recent[i]);
            // Null or empty terms hide their row, e.g. ("milk", "", null, "rice", "tea") shows
            // rows 1, 4 and 5 and hides rows 2 and 3.
            tvRecent[i].setVisibility(recent[i] == null || recent[i].isEmpty() ? View.GONE : View.VISIBLE);
            tvRecent[i].setOnClickListener(v -> vm.onSuggestionClick(position));
        }
        // A null value counts as no results, so the recent list shows and the results list is
        // hidden until getHasResults holds true.
        boolean results = Boolean.TRUE.equals(vm.getHasResults().getValue());
        lytRecent.setVisibility(results ? View.GONE : View.VISIBLE);
        rvSearchResults.setVisibility(results ? View.VISIBLE : View.GONE);
        String selected = vm.getSelectedQuery().getValue();
        // Selecting the same query as the last applied one does not rewrite the box, even if the
        // user has edited the text since.
        if (selected != null && !selected.equals(appliedQuery)) {
            appliedQuery = selected;
            etSearch.setText(selected);
            // Puts the cursor after the inserted text, e.g. after "milk" it sits at 4.
            etSearch.setSelection(selected.length());
        }
    }
}

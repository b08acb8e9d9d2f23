/*
 * Binds the all-reviews layout to a DetailsViewModel. Setting the view model, or a change in its
 * product-details LiveData, marks the binding dirty and asks for a rebind. executeBindings then
 * writes every review's summary into tvReviews. Instances come from inflate or bind, through
 * ViewDataBinding with R.layout.fragment_all_review_new.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.lulu.view.ui.product_details.DetailsViewModel;
import details.ProductDetails;
import details.ProductReview;
import java.util.ArrayList;
import java.util.List;
import com.lulu.in.R;

/** Binding of layout/fragment_all_review_new.xml. */
public class FragmentAllReviewNewBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView tvReviews;
    private DetailsViewModel viewModel;
    private volatile boolean dirty;

    public FragmentAllReviewNewBinding(DataBindingComponent component, View root) {
        // The 1 is the number of observed sources, matching the single LiveData slot 0 that
        // executeBindings registers.
        super(component, root, 1);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        tvReviews = root.findViewById(R.id.tvReviews);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAllReviewNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAllReviewNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_all_review_new, parent, attach, null);
    }

    public static FragmentAllReviewNewBinding bind(View view) {
        return (FragmentAllReviewNewBinding) bind(null, view, R.layout.fragment_all_review_new);
    }

    public DetailsViewModel getViewModel() { return viewModel; }
    public void setViewModel(DetailsViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    /**
     * Any pending state, including the first one set by the constructor, ends in one
     * executeBindings call after requestRebind.
     */
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { dirty = true; return true; }
    // Every review of the product shown, one after the other.
    @Override protected void executeBindings() {
        // Cleared before reading, so a LiveData change during binding marks the binding dirty
        // again and is not lost.
        dirty = false;
        if (viewModel != null) updateLiveDataRegistration(0, viewModel.getProductDetailsState());
        ProductDetails details = viewModel == null ? null : viewModel.getProductDetailsState().getValue();
        List<String> shown = new ArrayList<>();
        if (details != null && details.getReviewList() != null) for (ProductReview review : details.getReviewList()) shown.add(review.summary());
        // Summaries "A" and "B" show as "A\n\nB"; no view model, no details or no reviews give
        // empty text.
        tvReviews.setText(String.join("\n\n", shown));
    }
}

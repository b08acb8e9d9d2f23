/*
 * Binds layout item_review_rating_new, exposing the review text view and a LinearLayout meant to
 * hold review images. The constructor finds both by id and calls init. There is no model or
 * bindVariables, so callers fill tvReview and add or remove children in reviewImages themselves.
 */
package databinding;

import android.widget.TextView;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_review_rating_new. */
public class ItemReviewRatingNewBinding extends BindingBase {
    public final TextView tvReview;
    /**
     * Held as LinearLayout, so callers can add child views to it directly without a cast.
     */
    public final LinearLayout reviewImages;

    public ItemReviewRatingNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvReview = root.findViewById(R.id.tvReview);
        reviewImages = root.findViewById(R.id.reviewImages);
        // Runs after both lookups, so neither final field is unassigned when init runs.
        init(root);
    }

    public static ItemReviewRatingNewBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so layout params from a container are not applied.
        return inflate(inflater, null, false);
    }

    public static ItemReviewRatingNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_review_rating_new, parent, attachToParent);
    }

    public static ItemReviewRatingNewBinding bind(View view) {
        // The cast fails unless the binding found for the view is this class.
        return (ItemReviewRatingNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_review_rating_new);
    }
}

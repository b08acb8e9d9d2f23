/*
 * Binds layout item_review_rating without exposing any child views or variables. The constructor
 * hands the root to the base class and calls init, and the static factories inflate or bind the
 * layout through DataBindingUtil. Any content inside the row must be reached from the root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_review_rating. */
public class ItemReviewRatingBinding extends BindingBase {

    public ItemReviewRatingBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Nothing is looked up before init, because this class has no view fields.
        init(root);
    }

    public static ItemReviewRatingBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    public static ItemReviewRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_review_rating, parent, attachToParent);
    }

    public static ItemReviewRatingBinding bind(View view) {
        // The cast assumes the binding found for the view belongs to item_review_rating.
        return (ItemReviewRatingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_review_rating);
    }
}

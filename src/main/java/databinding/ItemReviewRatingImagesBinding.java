/*
 * Binds layout item_review_rating_images with no view fields and no variables. Construction only
 * passes the root to the base class and calls init. Instances come from the static inflate
 * overloads or from bind on an existing view, both keyed to this one layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_review_rating_images. */
public class ItemReviewRatingImagesBinding extends BindingBase {

    public ItemReviewRatingImagesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // init has no child lookups to wait for, since this class holds no view references.
        init(root);
    }

    public static ItemReviewRatingImagesBinding inflate(LayoutInflater inflater) {
        // Detached inflation: the caller must add the returned binding's root to a container.
        return inflate(inflater, null, false);
    }

    public static ItemReviewRatingImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_review_rating_images, parent, attachToParent);
    }

    public static ItemReviewRatingImagesBinding bind(View view) {
        // Throws on the cast if the binding for that view is another class.
        return (ItemReviewRatingImagesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_review_rating_images);
    }
}

/*
 * Holds the views of the add-review layout: the constructor looks up the submit button, the three
 * text fields and the product-name label once, tags the root so the binding can be found from it,
 * and marks everything dirty. There are no variables or observed fields, so a rebind only clears
 * the dirty flag, and callers read and fill the views directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/fragment_add_review.xml. */
public class FragmentAddReviewBinding extends ViewDataBinding {
    public final Button btnSubmit;
    public final EditText etComment;
    public final EditText etHeadline;
    public final EditText etName;
    public final TextView tvProductName;
    /**
     * Set by invalidateAll and cleared by executeBindings; hasPendingBindings reports it, and
     * volatile makes the latest write visible to every thread that reads it.
     */
    private volatile boolean dirty;

    public FragmentAddReviewBinding(DataBindingComponent component, View root) {
        // Zero observed fields: this layout watches no LiveData or observable values.
        super(component, root, 0);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        etComment = root.findViewById(R.id.etComment);
        etHeadline = root.findViewById(R.id.etHeadline);
        etName = root.findViewById(R.id.etName);
        tvProductName = root.findViewById(R.id.tvProductName);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAddReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_add_review, parent, attach, null);
    }

    public static FragmentAddReviewBinding bind(View view) {
        return (FragmentAddReviewBinding) bind(null, view, R.layout.fragment_add_review);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Returns false for every id, so nothing can be set by id; the layout has no variables.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

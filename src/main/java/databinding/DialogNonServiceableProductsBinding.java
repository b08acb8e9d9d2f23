/*
 * Exposes the title, description, list and yes/no buttons of a dialog about products that cannot
 * be served. It builds the binding directly, not through the framework mapper. Dirty tracking and
 * the empty setVariable come from BindingBase, and init runs last so the views are found before
 * the root is tagged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout dialog_non_serviceable_products. */
public class DialogNonServiceableProductsBinding extends BindingBase {
    public final TextView title;
    public final TextView description;
    public final RecyclerView recyclerView;
    public final Button btnNo;
    public final Button btnYes;

    public DialogNonServiceableProductsBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnNo = root.findViewById(R.id.btnNo);
        btnYes = root.findViewById(R.id.btnYes);
        init(root);
    }

    public static DialogNonServiceableProductsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The mapper does not list this layout, so the binding is made here and not through DataBindingUtil. */
    public static DialogNonServiceableProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root takes its layout params from
        // the parent; the root is added separately below.
        View root = inflater.inflate(R.layout.dialog_non_serviceable_products, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogNonServiceableProductsBinding(null, root);
    }

    public static DialogNonServiceableProductsBinding bind(View view) {
        // Every call builds a new binding and tags the view again, even if another binding is
        // already on it.
        return new DialogNonServiceableProductsBinding(null, view);
    }
}

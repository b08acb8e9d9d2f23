/*
 * Binds one specification_item row, showing a product feature's name in title and its value in
 * value. The setter stores the feature and calls invalidateAll. The bindVariables override copies
 * whatever feature is stored at that point into the two text views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;
import details.ProductFeature;

/** Binding of layout specification_item. */
public class SpecificationItemBinding extends BindingBase {
    public final TextView title;
    public final TextView value;
    /**
     * Stays null until setSpecification is called; if bindVariables runs before that, both texts
     * are set to null.
     */
    private ProductFeature specification;

    public SpecificationItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        value = root.findViewById(R.id.value);
        init(root);
    }

    public static SpecificationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpecificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.specification_item, parent, attachToParent);
    }

    public static SpecificationItemBinding bind(View view) {
        return (SpecificationItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.specification_item);
    }

    public ProductFeature getSpecification() {
        return specification;
    }

    public void setSpecification(ProductFeature specification) {
        this.specification = specification;
        invalidateAll();
    }

    @Override
    protected void bindVariables() {
        // A null feature clears both texts, which also empties a reused row.
        title.setText(specification == null ? null : specification.getName());
        value.setText(specification == null ? null : specification.getValue());
    }
}

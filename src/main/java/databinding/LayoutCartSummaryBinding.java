/*
 * Binds the layout_cart_summary block: an info view and the subtotal, discounts, delivery cost and
 * total texts. It is built from an array of roots, searches only the first and tags all of them.
 * The layout has no variables, so callers set the texts directly and executeBindings only clears
 * the pending flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/layout_cart_summary.xml, handed in as a one-view array. */
public class LayoutCartSummaryBinding extends ViewDataBinding {
    public final TextView imgInfo;
    public final TextView txtSubTotal;
    public final TextView txtDiscounts;
    public final TextView txtDeliveryCost;
    public final TextView txtTotal;
    /**
     * True from invalidateAll until the next executeBindings; hasPendingBindings reports exactly
     * this value.
     */
    private volatile boolean dirty;

    public LayoutCartSummaryBinding(DataBindingComponent component, View[] roots) {
        super(component, roots[0], 0);
        View root = roots[0];
        imgInfo = root.findViewById(R.id.imgInfo);
        txtSubTotal = root.findViewById(R.id.txtSubTotal);
        txtDiscounts = root.findViewById(R.id.txtDiscounts);
        txtDeliveryCost = root.findViewById(R.id.txtDeliveryCost);
        txtTotal = root.findViewById(R.id.txtTotal);
        // Tagging takes the whole array, so each root maps back to this one binding even though
        // the lookups above searched only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    public static LayoutCartSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCartSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_cart_summary, parent, attach, null);
    }

    public static LayoutCartSummaryBinding bind(View view) {
        return (LayoutCartSummaryBinding) bind(null, view, R.layout.layout_cart_summary);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

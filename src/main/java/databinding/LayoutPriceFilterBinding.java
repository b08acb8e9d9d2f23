/*
 * Binds the layout_price_filter panel: a constraint group for the price views, a range slider,
 * minimum and maximum price texts and a reset button. It is built from an array of roots, looks up
 * each view under the first root and tags all roots with the binding. The layout has no variables,
 * so slider values and labels are set from outside, and the rebind cycle only toggles the dirty
 * flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.lulu.in.R;

/** Binding of layout/layout_price_filter.xml, handed in as a one-view array. */
public class LayoutPriceFilterBinding extends ViewDataBinding {
    /**
     * A constraint-layout Group applies its visibility to all the views it references, so hiding
     * the group hides them together.
     */
    public final Group grpPrice;
    public final RangeSlider sliderPrice;
    public final TextView tvMinPrice;
    public final TextView tvMaxPrice;
    public final MaterialButton btnReset;
    private volatile boolean dirty;

    public LayoutPriceFilterBinding(DataBindingComponent component, View[] roots) {
        super(component, roots[0], 0);
        View root = roots[0];
        grpPrice = root.findViewById(R.id.grpPrice);
        sliderPrice = root.findViewById(R.id.sliderPrice);
        tvMinPrice = root.findViewById(R.id.tvMinPrice);
        tvMaxPrice = root.findViewById(R.id.tvMaxPrice);
        btnReset = root.findViewById(R.id.btnReset);
        setRootTag(roots);
        invalidateAll();
    }

    public static LayoutPriceFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPriceFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_price_filter, parent, attach, null);
    }

    public static LayoutPriceFilterBinding bind(View view) {
        return (LayoutPriceFilterBinding) bind(null, view, R.layout.layout_price_filter);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Always false: no field is observed through data binding, so a slider movement never reaches
     * this method.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

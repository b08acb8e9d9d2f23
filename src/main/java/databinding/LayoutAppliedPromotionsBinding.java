/*
 * Binds the layout_applied_promotions panel: a dot view, the promotion label and count, an arrow
 * image and the list of applied promotions. The layout has no variables and no observed fields, so
 * the data-binding cycle only tracks a dirty flag. Whoever holds the binding fills the views;
 * executeBindings does not.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout/layout_applied_promotions.xml. */
public class LayoutAppliedPromotionsBinding extends ViewDataBinding {
    public final View imgDot;
    public final TextView txtAppliedPromotion;
    public final TextView txtAppliedCount;
    public final ImageView imgArrow;
    public final RecyclerView rvAppliedPromotions;
    /**
     * invalidateAll sets it and executeBindings clears it. It is volatile so that
     * hasPendingBindings, read on another thread, sees the latest write.
     */
    private volatile boolean dirty;

    public LayoutAppliedPromotionsBinding(DataBindingComponent component, View root) {
        // Zero local fields: nothing here registers an observable, which is why onFieldChange can
        // always answer false.
        super(component, root, 0);
        imgDot = root.findViewById(R.id.imgDot);
        txtAppliedPromotion = root.findViewById(R.id.txtAppliedPromotion);
        txtAppliedCount = root.findViewById(R.id.txtAppliedCount);
        imgArrow = root.findViewById(R.id.imgArrow);
        rvAppliedPromotions = root.findViewById(R.id.rvAppliedPromotions);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutAppliedPromotionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAppliedPromotionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.layout_applied_promotions, parent, attach, null);
    }

    public static LayoutAppliedPromotionsBinding bind(View view) {
        return (LayoutAppliedPromotionsBinding) bind(null, view, R.layout.layout_applied_promotions);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * Rejects every variable id, so setVariable has no effect on this layout.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

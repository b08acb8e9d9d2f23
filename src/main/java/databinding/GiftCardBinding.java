/*
 * Gives callers the gift card form's views: a title, number and PIN inputs, apply and remove
 * controls, and the applied-cards text. It declares no variables, so its rebind cycle does nothing
 * beyond setting and clearing a dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout/gift_card.xml. */
public class GiftCardBinding extends ViewDataBinding {
    public final TextView txtCardTitle;
    public final EditText etCardNumber;
    public final EditText etCardPin;
    /**
     * Typed as plain View, so only View-level calls such as setting click listeners are available
     * without a cast; the same holds for btnRemoveCard.
     */
    public final View btnApplyCard;
    public final TextView txtAppliedCards;
    public final View btnRemoveCard;
    private volatile boolean dirty;

    public GiftCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtCardTitle = root.findViewById(R.id.txtCardTitle);
        etCardNumber = root.findViewById(R.id.etCardNumber);
        etCardPin = root.findViewById(R.id.etCardPin);
        btnApplyCard = root.findViewById(R.id.btnApplyCard);
        txtAppliedCards = root.findViewById(R.id.txtAppliedCards);
        btnRemoveCard = root.findViewById(R.id.btnRemoveCard);
        setRootTag(root);
        // Requests an initial rebind, which completes with no view changes because executeBindings
        // only clears the flag.
        invalidateAll();
    }

    public static GiftCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.gift_card, parent, attach, null);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static GiftCardBinding bind(View view) {
        return (GiftCardBinding) bind(null, view, R.layout.gift_card);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * No variables are declared, so every id is rejected.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

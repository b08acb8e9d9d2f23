/*
 * Binds the payment layout. It exposes the amount due, a points section with its entry field and
 * apply, remove and pay buttons, a container for payment providers, and three card sections. Each
 * card section is an included layout wrapped in its own GiftCardBinding, so all three use one
 * binding class over different view subtrees. There are no variables or observed fields;
 * executeBindings only clears the dirty flag, and all behaviour is set up by whoever holds the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lulu.in.R;

/** Binding of layout/fragment_payment.xml. */
public class FragmentPaymentBinding extends ViewDataBinding {
    public final TextView txtAmountDue;
    public final GiftCardBinding layoutGiftCard;
    public final GiftCardBinding layoutMealCard;
    public final GiftCardBinding layoutFoodCard;
    public final TextView txtPointsBalance;
    /**
     * Plain EditText: no binding here writes to it or reads from it.
     */
    public final EditText etPoints;
    public final View btnApplyPoints;
    public final View btnRemovePoints;
    public final TextView txtPointsApplied;
    public final View btnPayWithPoints;
    public final LinearLayout layoutProviders;
    private volatile boolean dirty;

    public FragmentPaymentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtAmountDue = root.findViewById(R.id.txtAmountDue);
        // Binding the view found under each include's id gives every card section its own
        // GiftCardBinding over its own subtree; the meal and food cards below follow the same rule
        // with their own ids.
        layoutGiftCard = GiftCardBinding.bind(root.findViewById(R.id.layoutGiftCard));
        layoutMealCard = GiftCardBinding.bind(root.findViewById(R.id.layoutMealCard));
        layoutFoodCard = GiftCardBinding.bind(root.findViewById(R.id.layoutFoodCard));
        txtPointsBalance = root.findViewById(R.id.txtPointsBalance);
        etPoints = root.findViewById(R.id.etPoints);
        btnApplyPoints = root.findViewById(R.id.btnApplyPoints);
        btnRemovePoints = root.findViewById(R.id.btnRemovePoints);
        txtPointsApplied = root.findViewById(R.id.txtPointsApplied);
        btnPayWithPoints = root.findViewById(R.id.btnPayWithPoints);
        layoutProviders = root.findViewById(R.id.layoutProviders);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_payment, parent, attach, null);
    }

    public static FragmentPaymentBinding bind(View view) {
        return (FragmentPaymentBinding) bind(null, view, R.layout.fragment_payment);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * There is nothing to apply, so a pass only clears the pending flag set by invalidateAll.
     */
    @Override protected void executeBindings() { dirty = false; }
}

/*
 * Binds the customer question-and-answer row layout with no view fields or variables; the
 * constructor only passes the root to BindingBase and calls init.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lulu.in.R;

/** Binding of layout item_customer_qa. */
public class ItemCustomerQaBinding extends BindingBase {

    public ItemCustomerQaBinding(DataBindingComponent component, View root) {
        super(component, root);
        init(root);
    }

    public static ItemCustomerQaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCustomerQaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil selects the binding class registered for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.item_customer_qa, parent, attachToParent);
    }

    public static ItemCustomerQaBinding bind(View view) {
        // Wraps an existing view, using the default component.
        return (ItemCustomerQaBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_customer_qa);
    }
}

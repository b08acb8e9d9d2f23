/*
 * Inflates or binds the item_offers_round_categories layout and keeps its RecyclerView for callers
 * to give an adapter and layout manager. It holds no variables and has no bindVariables override,
 * so nothing is bound from data here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_offers_round_categories. */
public class ItemOffersRoundCategoriesBinding extends BindingBase {
    /**
     * Stays null if the layout has no view with id recyclerView.
     */
    public final RecyclerView recyclerView;

    public ItemOffersRoundCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Looked up after super returns and before init(root) is called.
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    /**
     * Passes a null parent and attachToParent false; the root must be added by the caller.
     */
    public static ItemOffersRoundCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOffersRoundCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_offers_round_categories, parent, attachToParent);
    }

    /**
     * The cast assumes the binding built for this view is this class and throws ClassCastException
     * otherwise.
     */
    public static ItemOffersRoundCategoriesBinding bind(View view) {
        return (ItemOffersRoundCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_offers_round_categories);
    }
}

/*
 * Binding for item_home_round_categories that exposes only its RecyclerView, found by id in the
 * constructor. It holds no variables, so filling the list is entirely up to the code that owns the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lulu.in.R;

/** Binding of layout item_home_round_categories. */
public class ItemHomeRoundCategoriesBinding extends BindingBase {
    public final RecyclerView recyclerView;

    public ItemHomeRoundCategoriesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Set once in the constructor as a final field, before init(root) is called; findViewById
        // leaves it null if the id is absent.
        recyclerView = root.findViewById(R.id.recyclerView);
        init(root);
    }

    public static ItemHomeRoundCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeRoundCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_round_categories, parent, attachToParent);
    }

    public static ItemHomeRoundCategoriesBinding bind(View view) {
        return (ItemHomeRoundCategoriesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_round_categories);
    }
}

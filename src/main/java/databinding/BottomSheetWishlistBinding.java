/*
 * Wires a wishlist sheet: a list of wishlists with add-new and done controls, plus a create form
 * whose name field feeds the view model. The constructor finds the views, then attaches a text
 * watcher that pushes every edit of the name into the view model's messages once a view model is
 * set. Setting the view model stores it and schedules a rebind, which only clears the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import com.app.lulu.view.ui.account.wishlist.bottomsheet.WishlistBottomSheetViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lulu.in.R;

/** Binding of layout/bottom_sheet_wishlist.xml. */
public class BottomSheetWishlistBinding extends ViewDataBinding {
    public final ConstraintLayout clWishlist;
    public final RecyclerView rvWishlist;
    public final TextView viewAddNew;
    public final MaterialButton btnDone;
    public final ConstraintLayout clAddNewWishList;
    public final TextInputEditText etWishlistName;
    public final MaterialButton btnCreate;
    /**
     * Read by the text watcher on each edit; while it is null, typed text is dropped, not queued.
     */
    private WishlistBottomSheetViewModel viewModel;
    private volatile boolean dirty;

    public BottomSheetWishlistBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        clWishlist = root.findViewById(R.id.clWishlist);
        rvWishlist = root.findViewById(R.id.rvWishlist);
        viewAddNew = root.findViewById(R.id.viewAddNew);
        btnDone = root.findViewById(R.id.btnDone);
        clAddNewWishList = root.findViewById(R.id.clAddNewWishList);
        etWishlistName = root.findViewById(R.id.etWishlistName);
        btnCreate = root.findViewById(R.id.btnCreate);
        // The name typed for a new wishlist goes to the view model's messages.
        etWishlistName.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two callbacks exist because TextWatcher
            // requires them.
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Sends the whole current text on every edit, so typing "ab" posts "a" and then
                // "ab". setValue needs the main thread, which is where text callbacks run. Text
                // typed before setViewModel is never sent later, because setting the view model
                // does not read the field.
                if (viewModel != null) viewModel.getMessages().setValue(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static BottomSheetWishlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetWishlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.bottom_sheet_wishlist, parent, attach, null);
    }

    public static BottomSheetWishlistBinding bind(View view) {
        return (BottomSheetWishlistBinding) bind(null, view, R.layout.bottom_sheet_wishlist);
    }

    public WishlistBottomSheetViewModel getViewModel() { return viewModel; }
    public void setViewModel(WishlistBottomSheetViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

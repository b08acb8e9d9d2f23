/*
 * Holds the save-cart screen's views, found once by id, and pushes user input straight into a
 * SaveCartViewModel through listeners set in the constructor. Every edit of the name field writes
 * the full text into vm.getNameInput(), and the Save button calls vm.onSaveClicked(). Both
 * listeners read vm when the event fires, so setVm may come after construction. executeBindings
 * only clears the dirty flag, so nothing flows from the model back into the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import com.app.lulu.view.ui.saved_cart.save_cart.SaveCartViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lulu.in.R;

/** Binding of layout/fragment_save_cart.xml: the name goes to vm.nameInput, Save calls vm.onSaveClicked(). */
public class FragmentSaveCartBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextInputLayout nameInput;
    public final RecyclerView listScroller;
    public final MaterialButton btnSave;
    private SaveCartViewModel vm;
    private volatile boolean dirty;

    public FragmentSaveCartBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        nameInput = root.findViewById(R.id.nameInput);
        listScroller = root.findViewById(R.id.listScroller);
        btnSave = root.findViewById(R.id.btnSave);
        // Reads vm when clicked, not when registered, so a click before setVm is ignored and a
        // later setVm takes effect without registering again.
        btnSave.setOnClickListener(v -> { if (vm != null) vm.onSaveClicked(); });
        nameInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Sends the whole current text after each edit, e.g. typing "Ab" sets the value to
                // "A" and then "Ab"; edits made before setVm are dropped, so a name typed earlier
                // reaches the model only with the next edit.
                if (vm != null) vm.getNameInput().setValue(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSaveCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSaveCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_save_cart, parent, attach, null);
    }

    public static FragmentSaveCartBinding bind(View view) {
        return (FragmentSaveCartBinding) bind(null, view, R.layout.fragment_save_cart);
    }

    public SaveCartViewModel getVm() { return vm; }
    public void setVm(SaveCartViewModel vm) { this.vm = vm; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

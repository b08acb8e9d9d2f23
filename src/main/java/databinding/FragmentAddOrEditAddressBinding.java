/*
 * Wires an address form to an AddressViewModel: text fields, a location label, a title dropdown
 * and an address-type radio group. The constructor finds seventeen views and schedules a rebind,
 * and setVm stores the view model and schedules another. The first rebind that sees both a
 * lifecycle owner and an AddressViewModel connects every field once. After that, the bound flag
 * stops any rewiring.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import com.app.lulu.view.ui.account.address.AddressViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lulu.in.R;

/** Binding of layout/fragment_add_or_edit_address.xml. */
public class FragmentAddOrEditAddressBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView tvHeader;
    public final CircularProgressIndicator progressBar;
    public final MaterialAutoCompleteTextView titlesDropdown;
    public final TextInputEditText title;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final TextInputEditText etPhone;
    public final TextInputEditText etHouse;
    public final TextInputEditText etStreet;
    public final TextInputLayout textInputLayoutArea;
    public final TextInputEditText etDistrict;
    public final TextInputLayout textInputLayoutLocationCoordinates;
    public final TextInputEditText etNotes;
    public final TextInputEditText etLocation;
    public final RadioGroup rgAddressType;
    public final MaterialButton btnContinueToPayment;
    /**
     * Held as a plain ViewModel, so setVm accepts any type, but only an AddressViewModel is ever
     * wired.
     */
    private ViewModel vm;
    private volatile boolean dirty;
    /**
     * Set on the first successful wiring and never cleared, so replacing vm later leaves the views
     * tied to the first view model.
     */
    private boolean bound;

    public FragmentAddOrEditAddressBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        tvHeader = root.findViewById(R.id.tvHeader);
        progressBar = root.findViewById(R.id.progressBar);
        titlesDropdown = root.findViewById(R.id.titlesDropdown);
        title = root.findViewById(R.id.title);
        etFirstName = root.findViewById(R.id.etFirstName);
        etLastName = root.findViewById(R.id.etLastName);
        etPhone = root.findViewById(R.id.etPhone);
        etHouse = root.findViewById(R.id.etHouse);
        etStreet = root.findViewById(R.id.etStreet);
        textInputLayoutArea = root.findViewById(R.id.textInputLayoutArea);
        etDistrict = root.findViewById(R.id.etDistrict);
        textInputLayoutLocationCoordinates = root.findViewById(R.id.textInputLayoutLocationCoordinates);
        etNotes = root.findViewById(R.id.etNotes);
        etLocation = root.findViewById(R.id.etLocation);
        rgAddressType = root.findViewById(R.id.rgAddressType);
        btnContinueToPayment = root.findViewById(R.id.btnContinueToPayment);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAddOrEditAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddOrEditAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_add_or_edit_address, parent, attach, null);
    }

    public static FragmentAddOrEditAddressBinding bind(View view) {
        return (FragmentAddOrEditAddressBinding) bind(null, view, R.layout.fragment_add_or_edit_address);
    }

    public ViewModel getVm() { return vm; }
    public void setVm(ViewModel vm) { this.vm = vm; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() {
        dirty = false;
        LifecycleOwner owner = getLifecycleOwner();
        // A null owner or a vm of another type returns early with dirty already lowered, so
        // nothing is wired until setVm or invalidateAll raises the flag again.
        if (bound || owner == null || !(vm instanceof AddressViewModel)) return;
        bound = true;
        // The form's fields and vm's values follow each other, as the layout's two-way bindings make them.
        AddressViewModel m = (AddressViewModel) vm;
        // The selected title goes to the title field, not to titlesDropdown, which only receives
        // the list of codes below.
        LiveDataBindingsKt.bindText(owner, title, m.getSelectedTitle());
        LiveDataBindingsKt.bindText(owner, etFirstName, m.getFirstName());
        LiveDataBindingsKt.bindText(owner, etLastName, m.getLastName());
        LiveDataBindingsKt.bindText(owner, etPhone, m.getPhone());
        LiveDataBindingsKt.bindText(owner, etHouse, m.getHouse());
        LiveDataBindingsKt.bindText(owner, etStreet, m.getStreet());
        LiveDataBindingsKt.bindText(owner, etDistrict, m.getDistrict());
        LiveDataBindingsKt.bindText(owner, etNotes, m.getNotes());
        // The location label is the one field here wired with showText instead of bindText.
        LiveDataBindingsKt.showText(owner, etLocation, m.getLocationLabel());
        // The id guard stops an echo. For setValue(5) while button 3 is checked, check(5) fires
        // the listener, which sets 5 again. The observer then sees 5 equal to the checked id and
        // stops. A null value leaves the group as it is.
        m.getAddressType().observe(owner, id -> { if (id != null && id != rgAddressType.getCheckedRadioButtonId()) rgAddressType.check(id); });
        // Clearing the group reports -1, which is stored as the address type like any other id.
        rgAddressType.setOnCheckedChangeListener((group, id) -> m.getAddressType().setValue(id));
        // Each emission replaces the dropdown items with the title codes in list order; a null
        // list or null titles keeps the previous items.
        m.getTitlesData().observe(owner, titles -> {
            if (titles != null && titles.getTitles() != null)
                titlesDropdown.setSimpleItems(titles.getTitles().stream().map(t -> t.getCode()).toArray(String[]::new));
        });
    }
}

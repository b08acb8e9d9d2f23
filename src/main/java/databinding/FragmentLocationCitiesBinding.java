/*
 * Holds the views of fragment_location_cities and links the area-or-pincode text field to the
 * query of a LocationCitiesViewModel through LiveDataBindingsKt.bindText. That link is made only
 * once a LocationCitiesViewModel and a lifecycle owner are both present. setViewModel stores the
 * model and schedules a rebind; executeBindings then checks its preconditions and wires the field
 * exactly once, guarded by the bound flag. Every other view is only looked up and exposed for the
 * fragment's own use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import com.app.lulu.view.ui.account.location.LocationCitiesViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.lulu.in.R;

/** Binding of layout/fragment_location_cities.xml. */
public class FragmentLocationCitiesBinding extends ViewDataBinding {
    public final LinearLayout layoutHeader;
    public final TextView imgBackArrow;
    public final LinearLayout spinnerLayout;
    public final AppCompatSpinner spinnerCountry;
    public final TextInputEditText textInputAreaOrPincode;
    public final View focusView;
    public final MaterialButton btnLocationDelivery;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView rvCities;
    /**
     * Declared as the base ViewModel; only a LocationCitiesViewModel gets wired, and any other
     * type is stored but ignored by executeBindings.
     */
    private ViewModel viewModel;
    private volatile boolean dirty;
    /**
     * Set after the first successful wiring and never cleared, so later rebinds, including ones
     * from setViewModel with a new model, do not wire again.
     */
    private boolean bound;

    public FragmentLocationCitiesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        layoutHeader = root.findViewById(R.id.layoutHeader);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        spinnerLayout = root.findViewById(R.id.spinnerLayout);
        spinnerCountry = root.findViewById(R.id.spinnerCountry);
        textInputAreaOrPincode = root.findViewById(R.id.textInputAreaOrPincode);
        focusView = root.findViewById(R.id.focusView);
        btnLocationDelivery = root.findViewById(R.id.btnLocationDelivery);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        rvCities = root.findViewById(R.id.rvCities);
        setRootTag(root);
        // Runs after every view field is assigned, so the first rebind sees them; with no owner or
        // model set yet, that pass returns without wiring.
        invalidateAll();
    }

    public static FragmentLocationCitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLocationCitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_location_cities, parent, attach, null);
    }

    public static FragmentLocationCitiesBinding bind(View view) {
        return (FragmentLocationCitiesBinding) bind(null, view, R.layout.fragment_location_cities);
    }

    public ViewModel getViewModel() { return viewModel; }
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() {
        dirty = false;
        LifecycleOwner owner = getLifecycleOwner();
        // Returning before bound is set lets a later rebind retry, for example once the owner is
        // set and setViewModel is called.
        if (bound || owner == null || !(viewModel instanceof LocationCitiesViewModel)) return;
        bound = true;
        // The search field and viewModel's query follow each other.
        LiveDataBindingsKt.bindText(owner, textInputAreaOrPincode, ((LocationCitiesViewModel) viewModel).getAreaOrPincode());
    }
}

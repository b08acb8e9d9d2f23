/*
 * Holds the views of fragment_location_map and feeds tvPinCode from the GPS pin code and the error
 * message of a LocationCitiesViewModel. This happens only once a lifecycle owner and that model
 * are both present. The model arrives through setLocationMapStateModel, which schedules a rebind.
 * executeBindings wires the two sources on its first pass that meets the preconditions, then sets
 * bound so they are not observed twice.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import com.app.lulu.view.ui.account.location.LocationCitiesViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lulu.in.R;

/** Binding of layout/fragment_location_map.xml. */
public class FragmentLocationMapBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final FragmentContainerView map;
    public final CircularProgressIndicator loader;
    public final TextView txtChange;
    public final MaterialButton buttonConfirm;
    public final TextView tvPinCode;
    /**
     * Typed as the base ViewModel; executeBindings acts on it only when it is a
     * LocationCitiesViewModel.
     */
    private ViewModel locationMapStateModel;
    private volatile boolean dirty;
    private boolean bound;

    public FragmentLocationMapBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        map = root.findViewById(R.id.map);
        loader = root.findViewById(R.id.loader);
        txtChange = root.findViewById(R.id.txtChange);
        buttonConfirm = root.findViewById(R.id.buttonConfirm);
        tvPinCode = root.findViewById(R.id.tvPinCode);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentLocationMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLocationMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_location_map, parent, attach, null);
    }

    public static FragmentLocationMapBinding bind(View view) {
        return (FragmentLocationMapBinding) bind(null, view, R.layout.fragment_location_map);
    }

    public ViewModel getLocationMapStateModel() { return locationMapStateModel; }
    public void setLocationMapStateModel(ViewModel locationMapStateModel) { this.locationMapStateModel = locationMapStateModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() {
        dirty = false;
        LifecycleOwner owner = getLifecycleOwner();
        // Any of these three cases ends the pass with bound still false, so the next rebind, such
        // as one from setLocationMapStateModel, tries again.
        if (bound || owner == null || !(locationMapStateModel instanceof LocationCitiesViewModel)) return;
        // Set before the calls below and never reset, so a model set later is stored but its
        // sources are not wired.
        bound = true;
        // The pin code found for the map's point, or why none was.
        LocationCitiesViewModel m = (LocationCitiesViewModel) locationMapStateModel;
        LiveDataBindingsKt.showText(owner, tvPinCode, m.getGpsPinCode());
        // Uses the same tvPinCode as the call above; no other view in this binding receives either
        // source.
        LiveDataBindingsKt.showText(owner, tvPinCode, m.getErrorMessage());
    }
}

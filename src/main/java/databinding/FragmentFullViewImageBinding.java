/*
 * Inflates or attaches to the full-image screen and exposes its back arrow and cart views. It
 * holds no model and binds nothing, so each rebind only clears the dirty flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lulu.in.R;

/** Binding of layout/fragment_full_view_image.xml. */
public class FragmentFullViewImageBinding extends ViewDataBinding {
    public final TextView imgBackArrow;
    public final TextView imgCart;
    private volatile boolean dirty;

    public FragmentFullViewImageBinding(DataBindingComponent component, View root) {
        // An observed-field count of 0 matches the absence of any model or LiveData here.
        super(component, root, 0);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        imgCart = root.findViewById(R.id.imgCart);
        setRootTag(root);
        // Schedules one rebind that does nothing except clear the flag, which keeps
        // hasPendingBindings false afterwards.
        invalidateAll();
    }

    public static FragmentFullViewImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFullViewImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_full_view_image, parent, attach, null);
    }

    public static FragmentFullViewImageBinding bind(View view) {
        return (FragmentFullViewImageBinding) bind(null, view, R.layout.fragment_full_view_image);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    /**
     * No variable ids are accepted, so setVariable calls on this binding always have no effect and
     * return false.
     */
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

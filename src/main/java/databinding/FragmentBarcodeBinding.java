/*
 * Holds the camera preview, overlay, back and torch views of the barcode screen, plus a nested
 * binding for its error panel. The vm and isFailure setters store a value and schedule a rebind.
 * executeBindings shows the error panel only when isFailure is true and then runs the nested
 * binding's own pending work. vm is kept for getVm, but the bindings here do not read it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.camera.view.PreviewView;
import com.app.lulu.view.ui.barcode.BarCodeViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_barcode.xml. */
public class FragmentBarcodeBinding extends ViewDataBinding {
    public final PreviewView previewView;
    public final View imageOverlay;
    public final TextView imgBackArrow;
    public final ImageView imageTorch;
    public final LayoutBarcodeErrorBinding layoutBarcodeError;
    private BarCodeViewModel vm;
    private Boolean isFailure;
    private volatile boolean dirty;

    public FragmentBarcodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        previewView = root.findViewById(R.id.previewView);
        imageOverlay = root.findViewById(R.id.imageOverlay);
        imgBackArrow = root.findViewById(R.id.imgBackArrow);
        imageTorch = root.findViewById(R.id.imageTorch);
        // The included error layout gets its own binding, and setContainedBinding makes that
        // binding route its rebinds through this parent.
        layoutBarcodeError = LayoutBarcodeErrorBinding.bind(root.findViewById(R.id.layoutBarcodeError));
        setContainedBinding(layoutBarcodeError);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentBarcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_barcode, parent, attach, null);
    }

    public static FragmentBarcodeBinding bind(View view) {
        return (FragmentBarcodeBinding) bind(null, view, R.layout.fragment_barcode);
    }

    public BarCodeViewModel getVm() { return vm; }
    public void setVm(BarCodeViewModel vm) { this.vm = vm; invalidateAll(); }
    public Boolean getIsFailure() { return isFailure; }
    public void setIsFailure(Boolean isFailure) { this.isFailure = isFailure; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    /**
     * Also true while the error panel's binding has work of its own.
     */
    @Override public boolean hasPendingBindings() { return dirty || layoutBarcodeError.hasPendingBindings(); }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override
    protected void executeBindings() {
        dirty = false;
        // A null isFailure counts as false, so the panel stays GONE until setIsFailure(true).
        layoutBarcodeError.getRoot().setVisibility(Boolean.TRUE.equals(isFailure) ? View.VISIBLE : View.GONE);
        // Runs the error panel's pending bindings within this same pass.
        executeBindingsOn(layoutBarcodeError);
    }
}

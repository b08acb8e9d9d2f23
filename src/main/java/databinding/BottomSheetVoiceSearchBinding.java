/*
 * Gives access to a WaveView in a voice-search sheet and nothing else. The constructor looks the
 * view up, tags the root with the binding and raises the dirty flag so that one rebind is
 * scheduled. That rebind only clears the flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.lulu.view.customviews.WaveView;
import com.lulu.in.R;

/** Binding of layout/bottom_sheet_voice_search.xml. */
public class BottomSheetVoiceSearchBinding extends ViewDataBinding {
    public final WaveView waveView;
    private volatile boolean dirty;

    public BottomSheetVoiceSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The generic findViewById casts on assignment, so a view of another type under this id
        // throws ClassCastException here.
        waveView = root.findViewById(R.id.waveView);
        setRootTag(root);
        invalidateAll();
    }

    public static BottomSheetVoiceSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetVoiceSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.bottom_sheet_voice_search, parent, attach, null);
    }

    public static BottomSheetVoiceSearchBinding bind(View view) {
        return (BottomSheetVoiceSearchBinding) bind(null, view, R.layout.bottom_sheet_voice_search);
    }

    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    @Override protected void executeBindings() { dirty = false; }
}

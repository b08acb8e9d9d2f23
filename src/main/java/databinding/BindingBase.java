/*
 * Shared base for row bindings that keeps one dirty flag under the instance lock. invalidateAll
 * raises the flag and asks the framework for a rebind, and hasPendingBindings reports it.
 * executeBindings clears it and then calls the subclass hook bindVariables.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the data-binding compiler would generate in every row binding: a dirty flag that a setter
 * raises (so hasPendingBindings() reports it and executePendingBindings() applies it) and the
 * binding of the variables, which a subclass writes in bindVariables(). No BR ids exist here, so
 * setVariable knows none.
 */
public abstract class BindingBase extends ViewDataBinding {
    private boolean dirty;

    protected BindingBase(DataBindingComponent component, View root) {
        // The zero is the count of observed local fields, so onFieldChange is never asked about
        // any.
        super(component, root, 0);
    }

    /** Called at the end of a subclass constructor, as generated code does. */
    protected final void init(View root) {
        // Tags the root so the binding can be found from the view; init must run after the
        // subclass has assigned its view fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // The flag is cleared first so that an invalidateAll raised while binding stays pending
        // instead of being wiped.
        bindVariables();
    }

    /** Puts the variables on the views; most rows bind none. */
    protected void bindVariables() {
    }
}

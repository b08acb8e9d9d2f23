/*
 * Binds the account screen: a header, groups for signed-in and guest users, and a series of menu
 * entries, all found by id once in the constructor. The view model is held as a plain ViewModel,
 * and setting it raises the dirty flag and schedules a rebind. On the first rebind that finds an
 * AccountViewModel and a lifecycle owner, the user's full name is observed into txtUserName, and
 * that wiring happens only once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.button.MaterialButton;
import com.app.lulu.view.ui.account.AccountViewModel;
import com.lulu.in.R;

/** Binding of layout/fragment_account.xml. */
public class FragmentAccountBinding extends ViewDataBinding {
    public final TextView headerBar;
    public final TextView txtUserName;
    public final TextView txtSignOut;
    public final ImageView imgGuestUser;
    public final MaterialButton btnLogin;
    /**
     * A Group changes the visibility of all its referenced views together; nothing in this binding
     * decides which group shows.
     */
    public final Group grpLoggedInUser;
    public final Group grpGuestUser;
    public final TextView txtProfile;
    public final TextView imgOrders;
    /**
     * Typed as TextView, like the other img-named entries except imgGuestUser, so the layout must
     * hold a TextView under each of these ids.
     */
    public final TextView imgWishlist;
    public final TextView imgSavedCart;
    public final TextView imgOurStores;
    public final ConstraintLayout cslLoyalty;
    public final TextView imgHappiness;
    public final TextView txtAddress;
    public final TextView txtNotification;
    public final TextView txtSupport;
    public final TextView txtFeedback;
    public final TextView txtAboutUs;
    public final TextView txtTerms;
    public final TextView txtReturn;
    public final TextView txtPrivacy;
    private ViewModel viewModel;
    private volatile boolean dirty;

    public FragmentAccountBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        headerBar = root.findViewById(R.id.headerBar);
        txtUserName = root.findViewById(R.id.txtUserName);
        txtSignOut = root.findViewById(R.id.txtSignOut);
        imgGuestUser = root.findViewById(R.id.imgGuestUser);
        btnLogin = root.findViewById(R.id.btnLogin);
        grpLoggedInUser = root.findViewById(R.id.grpLoggedInUser);
        grpGuestUser = root.findViewById(R.id.grpGuestUser);
        txtProfile = root.findViewById(R.id.txtProfile);
        imgOrders = root.findViewById(R.id.imgOrders);
        imgWishlist = root.findViewById(R.id.imgWishlist);
        imgSavedCart = root.findViewById(R.id.imgSavedCart);
        imgOurStores = root.findViewById(R.id.imgOurStores);
        cslLoyalty = root.findViewById(R.id.cslLoyalty);
        imgHappiness = root.findViewById(R.id.imgHappiness);
        txtAddress = root.findViewById(R.id.txtAddress);
        txtNotification = root.findViewById(R.id.txtNotification);
        txtSupport = root.findViewById(R.id.txtSupport);
        txtFeedback = root.findViewById(R.id.txtFeedback);
        txtAboutUs = root.findViewById(R.id.txtAboutUs);
        txtTerms = root.findViewById(R.id.txtTerms);
        txtReturn = root.findViewById(R.id.txtReturn);
        txtPrivacy = root.findViewById(R.id.txtPrivacy);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return inflateInternal(inflater, R.layout.fragment_account, parent, attach, null);
    }

    public static FragmentAccountBinding bind(View view) {
        return (FragmentAccountBinding) bind(null, view, R.layout.fragment_account);
    }

    public ViewModel getViewModel() { return viewModel; }
    /**
     * Accepts any ViewModel; a type other than AccountViewModel is stored but never wired.
     */
    public void setViewModel(ViewModel viewModel) { this.viewModel = viewModel; invalidateAll(); }
    @Override public void invalidateAll() { dirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return dirty; }
    @Override public boolean setVariable(int id, Object value) { return false; }
    @Override protected boolean onFieldChange(int id, Object field, int fieldId) { return false; }
    /**
     * Set once the observer is added and never reset, so a later view model, even a new
     * AccountViewModel, gets no observer from this binding.
     */
    private boolean wired;
    @Override protected void executeBindings() {
        // Cleared before the checks, so a rebind that finds no owner or the wrong type wires
        // nothing and waits for the next setViewModel or invalidateAll.
        dirty = false;
        // The layout's bindings, once the view model and the lifecycle owner are set.
        if (!wired && viewModel instanceof AccountViewModel && getLifecycleOwner() != null) {
            wired = true;
            AccountViewModel m = (AccountViewModel) viewModel;
            // The observer is tied to the lifecycle owner, so it receives values only while the
            // owner is active and is removed when the owner is destroyed. A null name passed to
            // setText shows an empty field.
            m.getUserFullName().observe(getLifecycleOwner(), txtUserName::setText);
        }
    }
}

/*
 * Robolectric tests of the data binding classes generated for the app's layouts. They live in the
 * bindings' own package, so FragmentCartBinding and the others need no import. One test inflates
 * layouts through DataBindingUtil and through a binding's own inflate. It checks the views of
 * included layouts, and that a variable change reaches the views only after
 * executePendingBindings. The other test checks that bind refuses a root whose tag is missing or
 * names another layout.
 */
package databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;
import com.lulu.in.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapping the context in the app theme lets theme attributes and Material views in these
     * layouts resolve as they do in the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_App));

    @Test
    public void dataBindingUtilAndInflateYieldTheLayoutsBindings() {
        FragmentCartBinding cart = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, null, false);
        assertNotNull(cart.recyclerView);
        // Views inside an included layout that has an id are reached through a nested binding for
        // that layout.
        assertNotNull(cart.layoutSwitchExpress.btnSwitchToExpress);
        assertNotNull(cart.layoutApplyCoupon.viewCouponBackground);
        assertNotNull(cart.layoutCartSummary.imgInfo);
        // bind picks the binding class from the tag that inflation put on the root.
        assertTrue(DataBindingUtil.bind(inflater.inflate(R.layout.fragment_no_internet, null))
                instanceof FragmentNoInternetBinding);

        FragmentBarcodeBinding barcode = FragmentBarcodeBinding.inflate(inflater);
        assertNotNull(barcode.imageTorch);
        // The first executePendingBindings applies the starting values. With isFailure never set,
        // the error layout is GONE.
        barcode.executePendingBindings();
        assertEquals(View.GONE, barcode.layoutBarcodeError.getRoot().getVisibility());
        barcode.setIsFailure(true);
        // The setter only marks bindings as pending; the views change when they next run.
        assertTrue(barcode.hasPendingBindings());
        barcode.executePendingBindings();
        assertEquals(View.VISIBLE, barcode.layoutBarcodeError.getRoot().getVisibility());
    }

    @Test
    public void aRootWithoutItsLayoutsTagIsRefused() {
        View root = inflater.inflate(R.layout.fragment_no_internet, null);
        // A tag that names another layout makes bind throw, and the message holds both layout
        // names.
        root.setTag("layout/fragment_notification_0");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> FragmentNoInternetBinding.bind(root));
        assertEquals("The tag for fragment_no_internet is invalid. Received: layout/fragment_notification_0",
                wrong.getMessage());
        // With no tag at all, bind still throws; here it is checked only as some RuntimeException.
        root.setTag(null);
        assertThrows(RuntimeException.class, () -> FragmentNoInternetBinding.bind(root));
    }
}

/* Stand-in for a class of the payment kit whose checkout screen is PWECheckoutActivity (no
 * registry serves the kit): the page's PwePayStatus object, through which it hands back the
 * payment response; the activity then finishes with it.
 */
package com.mellalix.payment.kit;

import android.webkit.JavascriptInterface;

public final class PayStatusInterface {
    private final PWECheckoutActivity activity;

    public PayStatusInterface(PWECheckoutActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void paymentResponse(String response) {
        activity.runOnUiThread(() -> PWECheckoutActivity.finishWithCancel(activity, response));
    }
}

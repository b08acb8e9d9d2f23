/* Stand-in for a class of the payment kit whose checkout screen is PWECheckoutActivity (no
 * registry serves the kit): hands intent:// and upi:// links to a UPI app; other pages load in the
 * WebView.
 */
package com.mellalix.payment.kit;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public final class CheckoutWebViewClient extends android.webkit.WebViewClient {
    private final PWECheckoutActivity activity;

    public CheckoutWebViewClient(PWECheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("intent")) {
            String upiUrl = PWECheckoutActivity.toUpiUrl(activity, url);
            PWECheckoutActivity.launchIntent(activity, upiUrl, activity.packageName);
            return true;
        }
        if (url.startsWith("upi:")) {
            PWECheckoutActivity.launchIntent(activity, url, PWECheckoutActivity.extractPackageName(activity, url));
            return true;
        }
        return false;
    }
}

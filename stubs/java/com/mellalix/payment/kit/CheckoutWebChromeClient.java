/* Stand-in for a class of the payment kit whose checkout screen is PWECheckoutActivity (no
 * registry serves the kit): the checkout page's chrome client, with the platform's default
 * behaviour.
 */
package com.mellalix.payment.kit;

import android.webkit.WebChromeClient;

public final class CheckoutWebChromeClient extends WebChromeClient {
    public CheckoutWebChromeClient(int kind) {
    }
}

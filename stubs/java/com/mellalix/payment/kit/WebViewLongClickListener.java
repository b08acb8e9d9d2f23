/* Stand-in for a class of the payment kit whose checkout screen is PWECheckoutActivity (no
 * registry serves the kit): takes long presses, so the payment page shows no selection or copy
 * menu.
 */
package com.mellalix.payment.kit;

import android.view.View;

public final class WebViewLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}

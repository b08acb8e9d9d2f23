/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a cart or
 * an order: its id, its line items and its total (either may be null).
 */
package com.melvalor.android.promote;

import java.util.List;

public final class Order {
    public final String id;
    public final List<LineItem> lineItems;
    public final Double totalValue;

    public Order(String id, List<LineItem> lineItems, Double totalValue) {
        this.id = id;
        this.lineItems = lineItems;
        this.totalValue = totalValue;
    }
}

/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: an item
 * and its quantity (null when the caller has none).
 */
package com.melvalor.android.promote;

public final class LineItem {
    public final Item item;
    public final Integer quantity;

    public LineItem(Item item, Integer quantity) {
        this.item = item;
        this.quantity = quantity;
    }
}

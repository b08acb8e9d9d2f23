/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: an item
 * that events are about, known by its id.
 */
package com.melvalor.android.promote;

public abstract class Item {
    public final String id;

    protected Item(String id) {
        this.id = id;
    }
}

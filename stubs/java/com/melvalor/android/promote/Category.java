/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a viewed
 * category, known by its id.
 */
package com.melvalor.android.promote;

public final class Category {
    public final String id;

    public Category(String id) {
        this.id = id;
    }
}

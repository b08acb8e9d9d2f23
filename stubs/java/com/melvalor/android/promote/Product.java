/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a product,
 * with the attributes (such as price) it was built from.
 */
package com.melvalor.android.promote;

import org.json.JSONObject;

public final class Product extends Item {
    public final JSONObject attributes;

    public Product(String id) {
        this(id, new JSONObject());
    }

    private Product(String id, JSONObject attributes) {
        super(id);
        this.attributes = attributes;
    }

    /** Null when there is no id to build a product from. */
    public static Product fromJSONObject(JSONObject attributes, String id) {
        return id == null || id.isEmpty() ? null : new Product(id, attributes);
    }
}

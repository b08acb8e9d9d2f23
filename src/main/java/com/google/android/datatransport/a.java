/*
 * Holds one event made of a payload, a priority and product data, with a null priority rejected in
 * the constructor. Equality, hashing and the text form all use the same three fields, so two
 * instances with equal fields behave as the same key in hash-based collections.
 */
package com.google.android.datatransport;

public final class a {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public a(Object payload, Priority priority, ProductData productData) {
        this.payload = payload;
        // Only priority is null-checked here; payload and productData are stored as given.
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof a)) {
            return false;
        }
        a event2 = (a) other;
        event2.getClass();
        Object payload = this.payload;
        Object payload2 = event2.payload;
        if (payload.equals(payload2) && this.priority.equals(event2.priority)) {
            ProductData otherProductData = event2.productData;
            ProductData ownProductData = this.productData;
            if (ownProductData.equals(otherProductData)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from 1000003 squared, then each field is XORed in and the result
        // multiplied by 1000003, in the order payload, priority, productData. Int overflow simply
        // wraps, and swapping two fields' values changes the result.
        int hashCode = 1000003;
        return ((hashCode * hashCode ^ this.payload.hashCode()) * hashCode ^ this.priority.hashCode()) * hashCode ^ this.productData.hashCode();
    }

    @Override
    public final String toString() {
        // The code entry is a fixed literal, so it always prints as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}

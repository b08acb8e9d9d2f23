/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a review;
 * Context.review takes one.
 */
package com.melvalor.android.promote;

public final class Review {
}

/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a tag;
 * Context.viewTag takes one.
 */
package com.melvalor.android.promote;

public final class Tag {
}

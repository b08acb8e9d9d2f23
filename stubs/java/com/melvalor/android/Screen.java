/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: the
 * tracking of one activity's screen.
 */
package com.melvalor.android;

public interface Screen {
}

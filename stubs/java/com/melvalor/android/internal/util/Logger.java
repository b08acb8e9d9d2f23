/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: keeps the
 * log threshold that Melvalor.setLogLevel sets.
 */
package com.melvalor.android.internal.util;

public final class Logger {
    public static volatile int logThreshold;

    public static void setLogThreshold(int level) {
        logThreshold = level;
    }
}

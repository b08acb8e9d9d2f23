/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: holds the
 * one Melvalor that initialize makes when the application starts.
 */
package com.melvalor.android.internal;

import android.app.Application;

import com.melvalor.android.Melvalor;

public final class DependencyManager {
    private static Melvalor melvalor;

    public static synchronized void initialize(Application application) {
        melvalor = new RecordingMelvalor();
    }

    public static synchronized Melvalor getMelvalor() {
        return melvalor;
    }
}

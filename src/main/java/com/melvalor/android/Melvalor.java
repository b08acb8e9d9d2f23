/*
 * Exposes the SDK entry point: the static methods hand off to DependencyManager for the shared
 * instance and for initialization with the Application, and to Logger for the log threshold. The
 * abstract instance methods cover account, anonymous and user ids, a nullable global Context,
 * start from an account and dataset or from a ClientConfiguration, attributes, a Firebase token,
 * intent processing and Screen lookup for an Activity.
 */
package com.melvalor.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melvalor.android.internal.DependencyManager;
import com.melvalor.android.internal.util.Logger;

import androidx.annotation.Nullable;

public abstract class Melvalor {
    protected final static String TAG = "Melvalor";

    /**
     * Holds no instance itself; whatever DependencyManager returns is passed straight through.
     */
    public static Melvalor getInstance() {
        return DependencyManager.getMelvalor();
    }

    public static void initialize(final Application application) {
        DependencyManager.initialize(application);
    }

    public static void setLogLevel(final int level) {
        Logger.setLogThreshold(level);
    }

    @Nullable
    public abstract String getAccountId();

    @Nullable
    public abstract String getAnonymousId();

    @Nullable
    public abstract String getUserId();

    @Nullable
    public abstract Context getGlobalContext();

    public abstract void setAccountId(@Nullable final String accountId);

    public abstract void setUserId(@Nullable final String userId);

    public abstract void reset();

    public abstract void start(final String accountId, final String dataset);

    public abstract void start(final ClientConfiguration clientConfiguration);

    public abstract void setAccountAttribute(final String name, @Nullable final String value);

    public abstract void setUserAttribute(final String name, @Nullable final String value);

    public abstract void setFirebaseToken(final String token);

    public abstract boolean processIntent(final Intent intent);

    @Nullable
    public abstract Screen getScreenForActivity(final Activity activity);

}

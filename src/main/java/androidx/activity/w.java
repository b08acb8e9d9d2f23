/*
 * Groups a lock object, an initially empty list and a false flag as public fields.
 */
package androidx.activity;

import java.util.ArrayList;

public final class w {
    public boolean b;
    public final Object a = new Object();
    public final ArrayList c = new ArrayList<>();

    public w(Object host, Object listener) {}
}

package com.melvalor.android.promote;

/** Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a viewed category, known by its id. */
public final class Category {
    public final String id;

    public Category(String id) {
        this.id = id;
    }
}

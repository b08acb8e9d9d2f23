package com.melvalor.android.promote;

/** Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a tag; Context.viewTag takes one. */
public final class Tag {
}

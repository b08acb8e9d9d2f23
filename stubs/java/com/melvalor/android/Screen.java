package com.melvalor.android;

/** Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: the tracking of one activity's screen. */
public interface Screen {
}

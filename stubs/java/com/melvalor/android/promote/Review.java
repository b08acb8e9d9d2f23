package com.melvalor.android.promote;

/** Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a review; Context.review takes one. */
public final class Review {
}

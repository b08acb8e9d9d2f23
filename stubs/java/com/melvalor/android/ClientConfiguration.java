package com.melvalor.android;

/** Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a start configuration; Melvalor.start takes one. */
public class ClientConfiguration {
}

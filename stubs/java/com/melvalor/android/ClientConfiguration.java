/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: a start
 * configuration; Melvalor.start takes one.
 */
package com.melvalor.android;

public class ClientConfiguration {
}

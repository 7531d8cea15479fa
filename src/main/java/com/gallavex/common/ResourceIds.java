/*
 * Exposes two fixed integer constants for other code to reference.
 */
package com.gallavex.common;

/** String resource ids. */
final public class ResourceIds {
    public static final int firstStringResId = 0x7f13017f;

    public static final int secondStringResId = 0x7f1301e7;
}

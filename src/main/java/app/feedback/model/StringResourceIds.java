/*
 * Holds one fixed int identifier as a compile-time constant that callers refer to by name.
 */
package app.feedback.model;

public final class StringResourceIds {
    public static final int stringId = 2131623939;
}

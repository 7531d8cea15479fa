/*
 * Holds one fixed int identifier as a compile-time constant that callers refer to by name.
 */
package app.feedback.model;

public final class ViewResourceIds {
    public static final int viewId = 2131296264;
}

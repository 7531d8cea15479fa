/*
 * Holds two fixed int identifiers as compile-time constants that callers refer to by name.
 */
package app.feedback.model;

public final class TextResourceIds {
    public static final int firstTextId = 2132017984;
    public static final int secondTextId = 2132017985;
}

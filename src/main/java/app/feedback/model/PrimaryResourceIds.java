/*
 * Holds four fixed int identifiers as compile-time constants, so callers refer to them by name.
 */
package app.feedback.model;

public final class PrimaryResourceIds {
    public static final int firstId = 2130903041;
    public static final int secondId = 2130903042;
    public static final int thirdId = 2130903043;
    public static final int fourthId = 2130903044;
}

/*
 * Declares an empty class with no fields, methods or declared constructors.
 */
package app.feedback.model;

public class ResourceHolder {
}

/*
 * Sealed marker type, so implementors must live in this module and package.
 */
package rules.token

sealed interface Typed

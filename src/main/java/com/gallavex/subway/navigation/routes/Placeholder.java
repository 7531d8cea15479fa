/*
 * Declares an empty class with no fields or methods.
 */
package com.gallavex.subway.navigation.routes;

public class Placeholder {}

/*
 * Four values classifying a sandwich's form, with OTHER covering anything else.
 */
package com.gallavex.remote_order.menumodel;

public enum SandwichType {
    SUB,
    SALAD,
    WRAP,
    OTHER;
}

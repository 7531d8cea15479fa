/*
 * Three values: two named product series plus one for products outside both.
 */
package com.gallavex.remote_order.menumodel;

public enum ProductSeries {
    SUBWAY_SERIES,
    SUB_MELT,
    NOT_SUBWAY_SERIES
}

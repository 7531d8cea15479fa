package com.gallavex.native_store_locator;

/**
 * Layout ids of the store locator, valued from the generated R. The store row and the prediction
 * row are the layouts the binder mapper knows as store_item and search_item.
 */
public final class LayoutRes {

  public static final int fragmentNativeStoreLocator = R.layout.fragment_native_store_locator;

  public static final int storeItem = R.layout.store_item;

  public static final int searchItem = R.layout.search_item;

  public static final int item_store = R.layout.store_item;

  public static final int item_prediction = R.layout.search_item;

  public static final int marker_large = R.layout.marker_large;

  public static final int marker_large_closed = R.layout.marker_large_closed;

  public static final int marker_small = R.layout.marker_small;

  public static final int marker_small_closed = R.layout.marker_small_closed;
}

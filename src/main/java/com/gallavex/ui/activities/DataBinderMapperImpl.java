/*
 * Turns a layout id plus an inflated view into its data-binding object, and handles one layout,
 * webViewLayoutId. getDataBinder looks the layout id up in layoutIdMap to get a small local index,
 * requires the root view to carry a tag, and builds a WebViewBindingImpl when that tag matches.
 * getLayoutId works in the other direction, from tag string to layout id. collectDependencies
 * returns two further mappers, the base-adapters one and the common one.
 */
package com.gallavex.ui.activities;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Maps a layout id to a local index. SparseIntArray.get returns 0 for absent keys, so indices
   * start at 1 and 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray( 1);

  static {
    layoutIdMap.put( ActivityLayoutIds.webViewLayoutId, 1);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>( 2);
    result.add( new androidx.databinding.library.baseAdapters.DataBinderMapperImpl() );
    result.add( new com.gallavex.common.DataBinderMapperImpl() );
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get( layoutId );
    // Any layout id absent from layoutIdMap yields 0, skips the tag check and returns null.
    if( localizedLayoutId > 0 ) {
      Object tag = view.getTag();
      if( tag == null ) {
        throw new RuntimeException("view must have a tag");
      }
      switch( localizedLayoutId ) {
        case  1: {
          // The tag must equal this exact string. A non-null tag with any other value throws
          // IllegalArgumentException rather than returning null.
          if( "layout/activity_webview_0".equals( tag ) ) {
            return new com.gallavex.ui.activities.databinding.WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] array, int layoutId) {
    // In the view-array variant, a null or empty array returns null before any lookup.
    if( array == null || array.length == 0 ) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get( layoutId );
    // For a known layout it only checks that the first view has a tag, then still returns null,
    // because no case here builds a binding from several root views.
    if( localizedLayoutId > 0 ) {
      Object tag = array[0].getTag();
      if( tag == null ) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get( tag );
    // An unknown tag maps to 0. HashMap.get(null) also returns null, so a null tag gives 0 as
    // well.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class, so its static map is built only when getLayoutId first touches it.
   */
  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put( "layout/activity_webview_0", ActivityLayoutIds.webViewLayoutId );
    }
  }


}

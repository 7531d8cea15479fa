/*
 * Holds the five required string arguments of the sub-category screen and rebuilds them from a
 * Bundle. fromBundle reads the keys in declared order. A missing key or a null value throws
 * IllegalArgumentException, so parsing stops at the first bad argument and no partial object is
 * returned. An empty string is accepted as a valid value.
 */
package com.gallavex.remote_order.menu.presentation.subcategoryProduct

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of [SubCategoryProductsFragment].
 */
data class SubCategoryProductsFragmentArgs(
  val categoryName: String,
  val categoryId: String,
  val culture: String,
  val prices: String,
  val unavailableItems: String
) : NavArgs {
  companion object {
    /**
     * Lets Java callers use fromBundle as a static method on the class.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubCategoryProductsFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.classLoader = SubCategoryProductsFragmentArgs::class.java.classLoader
      // Each argument follows the same check: a present key with a null value and an absent key
      // fail with different messages, and neither falls back to a default.
      val __categoryName : String?
      if (bundle.containsKey("categoryName")) {
        __categoryName = bundle.getString("categoryName")
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
      }
      val __categoryId : String?
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getString("categoryId")
        if (__categoryId == null) {
          throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
      }
      val __culture : String?
      if (bundle.containsKey("culture")) {
        __culture = bundle.getString("culture")
        if (__culture == null) {
          throw IllegalArgumentException("Argument \"culture\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"culture\" is missing and does not have an android:defaultValue")
      }
      val __prices : String?
      if (bundle.containsKey("prices")) {
        __prices = bundle.getString("prices")
        if (__prices == null) {
          throw IllegalArgumentException("Argument \"prices\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"prices\" is missing and does not have an android:defaultValue")
      }
      val __unavailableItems : String?
      if (bundle.containsKey("unavailableItems")) {
        __unavailableItems = bundle.getString("unavailableItems")
        if (__unavailableItems == null) {
          throw IllegalArgumentException("Argument \"unavailableItems\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"unavailableItems\" is missing and does not have an android:defaultValue")
      }
      // The constructor order here (categoryName, categoryId, …) differs from the Koin parameter
      // order in the fragment; both are positional, so reordering either needs care.
      return SubCategoryProductsFragmentArgs(__categoryName, __categoryId, __culture, __prices,
          __unavailableItems)
    }
  }
}

/*
 * Rebuilds the navigation arguments of the meal deal screen from a Bundle: five string values,
 * each read under its own key. Every argument is required and must be non-null, so a missing key
 * or a stored null stops parsing with an IllegalArgumentException that names the argument. No
 * default value is ever used. The checks run in field order, so the first bad argument is the one
 * reported.
 */
package com.gallavex.remote_order.meal_deals.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class MealDealFragmentArgs(
    val promo: String,
    val item: String,
    val combos: String,
    val choices: String,
    val editingOrderItem: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MealDealFragmentArgs {
            // Set before any read so the Bundle unpacks its values with this class's loader.
            bundle.setClassLoader(MealDealFragmentArgs::class.java.classLoader)
            val __promo: String
            // containsKey tells an absent key apart from a key holding null, which getString alone
            // reports the same way, so the two cases get different messages.
            if (bundle.containsKey("promo")) {
                __promo = bundle.getString("promo") ?: throw IllegalArgumentException(
                    "Argument \"promo\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            val __item: String
            if (bundle.containsKey("item")) {
                __item = bundle.getString("item") ?: throw IllegalArgumentException(
                    "Argument \"item\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __combos: String
            if (bundle.containsKey("combos")) {
                __combos = bundle.getString("combos") ?: throw IllegalArgumentException(
                    "Argument \"combos\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"combos\" is missing and does not have an android:defaultValue")
            }
            val __choices: String
            if (bundle.containsKey("choices")) {
                __choices = bundle.getString("choices") ?: throw IllegalArgumentException(
                    "Argument \"choices\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"choices\" is missing and does not have an android:defaultValue")
            }
            val __editingOrderItem: String
            if (bundle.containsKey("editingOrderItem")) {
                __editingOrderItem = bundle.getString("editingOrderItem") ?: throw IllegalArgumentException(
                    "Argument \"editingOrderItem\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"editingOrderItem\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all five checks passed, so each value is a non-null string, though
            // it may be empty.
            return MealDealFragmentArgs(__promo, __item, __combos, __choices, __editingOrderItem)
        }
    }
}

/*
 * Builds receipt text for a MenuProduct: two nutrition values joined by " / ", and a price with a
 * currency prefix.
 */
package app.summary

import app.menu.model.MenuProduct
import app.menu.model.NutritionValue
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.math.roundToInt

object ReceiptFormatter {

fun formatItems(product: MenuProduct?): String {
    // Ids "100" and "2" are looked up in that order. Missing or zero values are dropped, as are
    // names without brackets. For example, 249.6 with "Energy (kcal)" gives "250kcal".
    return listOf("100", "2")
            .map { id -> product?.nutritions?.firstOrNull { it?.nutrition?.id == id } }
            .filter { nv -> nv?.value != null && nv.value != 0.0 }
            .mapNotNull { it?.formatItemLine() }
            .joinToString(" / ")
}

fun formatTotal(product: MenuProduct?, currency: String?): String {
    // A null price makes DecimalFormat.format throw, so the price falls back to "---".
    val priceStr = try {
        priceFormat.format(product?.price?.price)
    } catch (e: Exception) {
        "---"
    }
    return (currency ?: "") + priceStr
}

/**
 * Always two decimals in the default locale, so 3.5 becomes "3.50".
 */
private val priceFormat: DecimalFormat = DecimalFormat("0.00")

/**
 * Captures the non-empty text between the first "(" and the next ")".
 */
private val bracketPattern = Pattern.compile("\\(([^)]+)\\)")

/** Rounded value followed by the bracketed part of the nutrition name. */
private fun NutritionValue?.formatItemLine(): String? {
    return this?.extractBracketed()?.let { "${this?.value?.roundToInt()}$it" }
}

/** Extracts the string inside the first pair of parentheses from the nutrition name. */
private fun NutritionValue?.extractBracketed(): String? {
    var result: String? = null
    val name = this?.nutrition?.displayName
    if (name != null) {
        val matcher = bracketPattern.matcher(name)
        if (matcher.find()) {
            result = matcher.group(1)
        }
    }
    return result
}

/**
 * Gives null when no nutrition has this id or its name lacks brackets.
 */
fun findBracketedById(product: MenuProduct?, id: String): String? {
    return product?.nutritions?.firstOrNull { it?.nutrition?.id == id }?.extractBracketed()
}
}

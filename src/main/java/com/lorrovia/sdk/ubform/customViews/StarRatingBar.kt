/*
 * Builds a horizontal row of five image views that works as a star rating. Clicking the star at
 * index i sets rating to i + 1 and then calls the listener. Any change to rating, colour or
 * drawable runs refresh, which tints the stars below the rating with the chosen colour and the
 * rest light grey.
 */
package com.lorrovia.sdk.ubform.customViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorrovia.sdk.ubform.R

/**
 * A row of five stars: touching the n-th sets the rating to n. Stars up to the rating take the colour
 * given, the others stay grey.
 */
class StarRatingBar(context: Context) : LinearLayout(context) {

    private var listener: (Int) -> Unit = {}
    private var color = Color.DKGRAY

    private val stars = List(5) { index ->
        ImageView(context).apply {
            setImageResource(R.drawable.ub_star)
            setOnClickListener {
                // Assigning rating first runs refresh, so the tint is already updated when the
                // listener hears the value. For example, tapping the third star reports 3.
                rating = index + 1
                listener(index + 1)
            }
            this@StarRatingBar.addView(this)
        }
    }

    var rating = 0
        set(value) {
            field = value
            refresh()
        }

    var progressDrawable: Drawable? = null
        set(value) {
            field = value
            // Each star gets its own mutated drawable instance instead of one shared object. A
            // null value clears every star's image.
            stars.forEach { it.setImageDrawable(value?.constantState?.newDrawable()?.mutate()) }
            refresh()
        }

    fun setOnRatingBarChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setColor(color: Int) {
        this.color = color
        refresh()
    }

    private fun refresh() {
        // With rating 2, indices 0 and 1 take color and indices 2 to 4 stay grey. A rating of 0
        // leaves all five grey.
        stars.forEachIndexed { index, star ->
            star.setColorFilter(if (index < rating) color else Color.LTGRAY)
        }
    }
}

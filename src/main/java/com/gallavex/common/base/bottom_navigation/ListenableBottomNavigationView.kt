/*
 * A bottom navigation view that registers itself as its only selection listener and passes each
 * selection on to any number of added listeners. Calls to setOnNavigationItemSelectedListener add
 * a listener instead of replacing one. Index listeners turn the selected MenuItem into its
 * position in the menu.
 */
package com.gallavex.common.base.bottom_navigation

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class ListenableBottomNavigationView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BottomNavigationView(context, attrs, defStyleAttr)
        , BottomNavigationView.OnNavigationItemSelectedListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val listeners = mutableListOf<OnNavigationItemSelectedListener>()

    init {
        // Calls the superclass directly, because the override below would only add this view to
        // its own list.
        super.setOnNavigationItemSelectedListener(this)
    }

    fun addListener(listener: OnNavigationItemSelectedListener) {
        listeners.add(listener)
    }

    fun addIndexListener(listener: (Int) -> Unit) {
        addListener(OnNavigationItemSelectedListener {
            for(i in 0 until menu.size()) {
                if (menu.getItem(i) == it) {
                    listener(i)
                }
            }

            // Returning false means an index listener never makes the item count as selected on
            // its own.
            false
        })
    }

    // Every listener is notified; the item counts as selected if any of them accepts it.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // map runs every listener before any is checked, so listeners after one that returns true
        // still run; with no listeners the result is false.
        return listeners
                .map { it.onNavigationItemSelected(item) }
                .any { it }
    }

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        // A null listener is ignored, so passing null does not remove listeners added earlier.
        listener?.let { addListener(it) }
    }
}

/*
 * Provides data-binding adapters that give an AppCompatSpinner a bindable list of entries and a
 * two-way "selectedValue". setEntries installs an ArrayAdapter of strings. setSelectedValue
 * selects the matching item and reports later selections through the inverse listener, and the
 * binding then reads the value with getSelectedValue. setSelectedValue casts the current adapter,
 * so entries must be in place before a non-null value is applied.
 */
package com.gallavex.profile_preferences.signup

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.gallavex.profile_preferences.LayoutIds

object SpinnerBindings {

    @BindingAdapter("selectedValue", "selectedValueAttrChanged", requireAll = false)
    @JvmStatic
    fun setSelectedValue(pAppCompatSpinner: AppCompatSpinner, value: String?, newTextAttrChanged: InverseBindingListener) {

        // A new listener replaces the old one on every binding pass. Any selection, including the
        // programmatic one below, fires onChange.
        pAppCompatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                newTextAttrChanged.onChange()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        if (value != null) {
            // Requires the adapter to be the ArrayAdapter<String> installed by setEntries.
            val pos = (pAppCompatSpinner.adapter as ArrayAdapter<String>).getPosition(value)
            pAppCompatSpinner.setSelection(pos, true)
        }
    }



    @InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
    @JvmStatic
    fun getSelectedValue(pAppCompatSpinner: AppCompatSpinner): String {
        // The cast assumes string items, as supplied by setEntries.
        return pAppCompatSpinner.selectedItem as String
    }

    @BindingAdapter("entries", requireAll = false)
    @JvmStatic
    fun setEntries(view: AppCompatSpinner, entries: List<String>?) {
        // A null list leaves any existing adapter in place.
        entries?.let {
            ArrayAdapter<String>(view.context, LayoutIds.spinnerItem, entries)
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
                .also { view.adapter = it }
        }
    }

}

/*
 * Supplies the views for a dropdown of DropdownInputField.DropdownItem entries through
 * ArrayAdapter. The open list gets rows with the full description, the mobile country code and an
 * optional icon, while the closed field shows only the code and the icon. Items are added through
 * the usual ArrayAdapter calls, and getItem(position) feeds both views.
 */
package com.gallavex.ui.common.textfield

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.gallavex.ui.common.CommonLayouts
import com.gallavex.ui.common.CommonViewIds

/**
 * ArrayAdapter never inflates the layout resource 0 given to it, because both getView and
 * getDropDownView are overridden and inflate their own layouts.
 */
@Suppress("DEPRECATION")
internal class DropdownAdapter(
    context: Context
) : ArrayAdapter<DropdownInputField.DropdownItem>(context, 0) {

    private val inflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutId = CommonLayouts.dropdownItem
        // A new row is inflated on every call, without reusing convertView.
        val view = inflater.inflate(layoutId, parent, false)

        getItem(position)?.let {
            view.findViewById<TextView>(CommonViewIds.selection).text = it.fullDescription
            view.findViewById<TextView>(CommonViewIds.abbr).text = it.mobileCountryCode
            it.imageId?.let { imageId ->
                view.findViewById<ImageView>(CommonViewIds.icon)
                    .setBackgroundResource(imageId)
            }
        }

        return view
    }

    // The collapsed field shows only the abbreviation and the icon of the chosen item.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutId = CommonLayouts.dropdownSelectedItem
        val view = convertView ?: inflater.inflate(
            layoutId,
            parent,
            false
        )

        getItem(position)?.let {
            view.findViewById<TextView>(CommonViewIds.abbr).text = it.mobileCountryCode
            it.imageId?.let { imageId ->
                view.findViewById<ImageView>(CommonViewIds.icon)
                    .setBackgroundResource(imageId)
            }
        }

        return view
    }
}

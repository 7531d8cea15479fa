/*
 * Shows a full-height bottom sheet whose buttons forward to callbacks handed in through create.
 * onCreateDialog stretches the sheet to the screen height and expands it once the dialog is shown.
 * onCreateView inflates the layout, sets a flag image chosen from the stored country and wires the
 * buttons to the actions callbacks. When actions is null, as for an instance built with the plain
 * constructor, the secondary and primary buttons only dismiss the dialog.
 */
package com.gallavex.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.ui.common.actions.RegisterLoginBottomSheetData
import com.gallavex.ui.common.binding.CoordinatorBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterLoginBottomSheet : BottomSheetDialogFragment(), KoinComponent {
    private lateinit var binding: CoordinatorBinding
    /**
     * Assigned only by create, so it stays null for any instance built another way.
     */
    private var actions: RegisterLoginBottomSheetData? = null
    private val prefsLazy: KeyValueStore by inject()

    /**
     * Reads the stored country on each access. "de" and "at" share one flag, and a missing or
     * unmatched code falls back to CountryFlags.DEFAULT.
     */
    private val countryFlagRes: Int
        get() = when (prefs().getString("country")) {
            "se" -> CountryFlags.SE
            "de", "at" -> CountryFlags.DE
            "nl" -> CountryFlags.NL
            "fr" -> CountryFlags.FR
            "fi" -> CountryFlags.FI
            else -> CountryFlags.DEFAULT
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing runs in the show listener, after the dialog's views exist; if no
        // CommonViewIds.bottomSheet view is found, nothing is resized. Setting both the view
        // height and the peek height to the screen height, then the state to expanded, opens the
        // sheet fully at once.
        dialog.setOnShowListener {
            val sheet: FrameLayout? = dialog.findViewById(CommonViewIds.bottomSheet)
            sheet?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                it.layoutParams.height = resources.displayMetrics.heightPixels
                behavior.peekHeight = resources.displayMetrics.heightPixels
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorBinding.inflate(inflater, container, false)
        binding.closeIcon.setImageResource(countryFlagRes)

        // Without actions the buttons just close the sheet.
        binding.secondaryButton.setOnClickListener {
            actions?.onRegisterClicked?.invoke()
            if (actions == null) dialog?.dismiss()
        }

        binding.primaryButton.setOnClickListener {
            actions?.onLoginClicked?.invoke()
            if (actions == null) dialog?.dismiss()
        }

        // Dismisses first and then runs the close callback if there is one; unlike the other two
        // buttons, this one dismisses even when actions is set.
        binding.backIcon.setOnClickListener {
            dialog?.dismiss()
            actions?.onCloseButtonClicked?.invoke()
        }

        return binding.root
    }

    private fun prefs(): KeyValueStore {
        return prefsLazy
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FACTORY {
        /**
         * The only place actions is set; the data is kept in a field, not in fragment arguments.
         */
        fun create(data: RegisterLoginBottomSheetData): RegisterLoginBottomSheet {
            val sheet = RegisterLoginBottomSheet()
            sheet.actions = data
            return sheet
        }
    }
}

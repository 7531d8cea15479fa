/*
 * Counts calls to trackAccess in preferences named after the app package. Once the count reaches a
 * threshold, it shows a dialog with a star rating bar, unless a stored disabled flag is set.
 * configure must run first, because buildDialog copies its title, message and button texts into
 * each new dialog. All three buttons report to onClick, which either sets the disabled flag for
 * good or resets the counter to zero.
 */
package com.gallavex.ui.common.rating

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.gallavex.ui.common.CommonColorIds
import com.gallavex.ui.common.binding.StarsBinding

class RatingDialog(private val context: Context) : DialogInterface.OnClickListener {

    private val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    private val binding: StarsBinding = StarsBinding.inflate(LayoutInflater.from(context))
    private var dialog: AlertDialog? = null

    private var title: String? = ""
    private var message: String? = ""
    private var positiveText = ""
    private var negativeText = ""

    private var neutralText = ""
    /**
     * When the positive button is pressed, a rating below this, such as 2.5 stars, goes to
     * onLowRating instead of the store.
     */
    private val minRating = 3


    companion object


    private fun buildDialog() {
        binding.textContent.text = message
        // Layers 1 and 2 of the rating bar's progress drawable get the same theme color tint with
        // SRC_ATOP, while layer 0 is left as it is.
        val layerDrawable = binding.ratingBar.progressDrawable as LayerDrawable

        val drawable = layerDrawable.getDrawable(1)
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(
                context,
                CommonColorIds.thirdColorId
            ), BlendModeCompat.SRC_ATOP
        )

        val drawable1 = layerDrawable.getDrawable(2)
        drawable1.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(
                context,
                CommonColorIds.thirdColorId
            ), BlendModeCompat.SRC_ATOP
        )

        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // Every build creates a new dialog around the one reused binding root. That root is first
        // detached from its old parent, since a view cannot have two parents.
        val myDialog = AlertDialog.Builder(context)
        dialog = myDialog.setTitle(title)
            .setView(binding.root)
            .setNegativeButton(negativeText, this)
            .setPositiveButton(positiveText, this)
            .setNeutralButton(neutralText, this)
            .create()
    }

    private fun disableRating() {
        val editor: SharedPreferences.Editor? =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
        editor?.putBoolean("disabled", true)
        editor?.apply()
    }

    private fun onLowRating(){

    }

    /**
     * The market URI opens the store app; if no activity handles it, the web URL for the same
     * package id is tried instead.
     */
    private fun openStore() {
        val appPackageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (err: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    private fun showIfNeeded() {
        val isDisabled = prefs.getBoolean("disabled", false)
        if (!isDisabled) {
            buildDialog()
            dialog!!.show()
        }
    }

    fun configure(
        msg: String?,
        title: String?,
        positiveBtnText: String,
        negativeBtnText: String,
        neutralBtnText: String
    ): RatingDialog {
        this.message = msg
        this.title = title
        this.positiveText = positiveBtnText
        this.negativeText = negativeBtnText
        this.neutralText = neutralBtnText

        return this
    }

    /**
     * The counter is incremented and saved before the comparison. So with numOfAccess 3, the
     * dialog first appears on the third call and again on every later call until a button resets
     * or disables it.
     */
    fun trackAccess(numOfAccess: Int) {
        buildDialog()
        val editor: SharedPreferences.Editor? = prefs.edit()
        val numAccess = prefs.getInt("numOfAccess", 0) + 1
        editor?.putInt("numOfAccess", numAccess)
        editor?.apply()
        if (numAccess >= numOfAccess) {
            showIfNeeded()
        }
    }

    /**
     * Positive and neutral both set the disabled flag after acting. Negative only resets the
     * counter, so the prompt returns after another full threshold of calls. The dialog is hidden
     * in every case.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (binding.ratingBar.rating < minRating)
                onLowRating()
            else
              openStore()
            disableRating()
        }
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            disableRating()
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            val editor: SharedPreferences.Editor? = prefs.edit()
            editor?.putInt("numOfAccess", 0)
            editor?.apply()
        }

        this.dialog!!.hide()
    }
}

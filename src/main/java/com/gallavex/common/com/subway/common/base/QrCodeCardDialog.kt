/*
 * Shows a card in a dialog: a QR code of the card number, the number, the balance and, on wider
 * screens, the holder's name. newInstance packs the four values into the fragment arguments under
 * fixed keys, onCreate reads them back and onViewCreated fills each view the layout has. After
 * filling the views the dialog keeps the screen on and raises its window brightness to the
 * maximum.
 */
package com.gallavex.common.com.subway.common.base

import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.gallavex.common.CommonLayouts
import com.gallavex.common.ResourceIds
import com.gallavex.common.ViewIds
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenWidth
import com.gallavex.ui.common.BaseActionDialogFragment
import net.glxn.qrgen.android.QRCode

class QrCodeCardDialog: BaseActionDialogFragment() {

    private var firstName: String? = null
    private var lastName: String? = null
    private var cardNumber: String? = null
    /**
     * Stays 0 when no arguments were set.
     */
    private var balance: Int = 0

    private var originalBrightness : Float = 1f

    private fun setMaxBrightness() {
        // The system brightness is saved before the window setting overrides it.
        originalBrightness = Settings.System.getInt(activity?.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val layoutParams = window.attributes.apply {
                // 1f is the top of the 0 to 1 window brightness range and applies only to this
                // dialog's window.
                screenBrightness = 1f
            }
            window.attributes = layoutParams
        }
    }

    private fun resizeLayout(layout: FrameLayout, screenWidth: Int?) {
        val layoutParams = layout.layoutParams
        // A null width counts as 0, so an unknown width also gets the small 125dp square; wider
        // screens keep the layout's own size.
        if ((screenWidth ?: 0) <= 600) {
            layoutParams.width = dpToPx(125f, layout.context).toInt()
            layoutParams.height = dpToPx(125f, layout.context).toInt()
            layout.layoutParams = layoutParams
        }
    }

    private fun createQrCode(str: String?): Bitmap {
        // 250dp converted to pixels for the current density, used for both sides.
        val size = dpToPx(250f, requireContext()).toInt()
        return QRCode.from(str ?: "dummy string")
            .withSize(size, size).bitmap()
    }

    override fun getLayoutResId(): Int {
        return CommonLayouts.qrCodeCardDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A field is set only when its argument is present, so a missing key leaves it null.
        arguments?.getString("ARG_FIRST_NAME")?.let { firstName = it }
        arguments?.getString("ARG_LAST_NAME")?.let { lastName = it }
        // getInt gives 0 when the key is absent.
        arguments?.let { balance = it.getInt("ARG_BALANCE") }
        arguments?.getString("ARG_CARD_NUMBER")?.let { cardNumber = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(ViewIds.qrCodeContainer)?.let { layout ->
            resizeLayout(layout, requireContext().screenWidth)
        }
        val nameView = view.findViewById<TextView>(ViewIds.cardName)
        // The name shows only above 600, the same threshold at which resizeLayout stops shrinking
        // the QR container.
        nameView?.let { textView ->
            textView.isVisible = requireContext().screenWidth > 600
        }
        // The name is filled only when both parts are present, first name then last name in the
        // format string.
        if ((firstName != null) && (lastName != null)) {
            nameView?.let { textView ->
                textView.text = requireContext().getString(ResourceIds.firstStringResId).format(firstName, lastName)
            }
        }
        view.findViewById<TextView>(ViewIds.balance)?.let { textView ->
            textView.text = balance.toString()
        }
        // Without a card number neither the number text nor the QR image is set.
        cardNumber?.let { cardNumber ->
            view.findViewById<TextView>(ViewIds.cardNumber)?.let { textView ->
                textView.text = cardNumber
            }
            view.findViewById<ImageView>(ViewIds.qrCode)?.let { imageView ->
                imageView.setImageBitmap(createQrCode(cardNumber))
            }
        }
        view.findViewById<ImageView>(ViewIds.closeButton)?.let { imageView ->
            imageView.setOnClickListener {
                dismiss()
            }
        }
        // Runs after the views are filled, once the dialog window exists.
        setMaxBrightness()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * A null string is stored as null, which onCreate treats like a missing key.
         */
        fun newInstance(
            firstName: String?,
            lastName: String?,
            balance: Int,
            cardNumber: String?
        ): BaseActionDialogFragment = QrCodeCardDialog().apply {
            arguments = Bundle().apply {
                putString("ARG_FIRST_NAME", firstName)
                putString("ARG_LAST_NAME", lastName)
                putInt("ARG_BALANCE", balance)
                putString("ARG_CARD_NUMBER", cardNumber)
            }
        }
    }
}

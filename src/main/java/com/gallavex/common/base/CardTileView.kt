/*
 * Shows a member's loyalty card: virtual card number, points balance, full name, a QR code of the
 * card number and a festive or plain background. It inflates its layout into itself, and each
 * assignment to content redraws every field from the new member and theme. The points label text
 * comes from stored translations that are read through a key-value store Koin injects.
 */
package com.gallavex.common.base

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.loyalty.Member
import com.gallavex.common.R
import com.gallavex.common.date.dpToPx
import com.gallavex.core.cms.domain.model.FestiveTheme
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.ui.common.TranslationResolver
import net.glxn.qrgen.android.QRCode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardTileView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    val sharedPrefs: KeyValueStore by inject()
    /**
     * Points at this view itself: with attachToRoot true, inflate returns the root passed in,
     * which is why the cast to ConstraintLayout succeeds.
     */
    val layout: ConstraintLayout

    /**
     * The initial value is stored straight into the field without running the setter, so nothing
     * reads layout before init has filled it.
     */
    var content = CardTileContent()
        set(value) {
            field = value
            layout.findViewById<VerticalTextView>(R.id.card).text = value.member?.virtualCard
            layout.findViewById<TextView>(R.id.points).text =
                value.member?.loyaltyBalance?.toString()
            // A null member still yields a single space, because both name parts fall back to
            // empty strings around the space.
            layout.findViewById<TextView>(R.id.first_name).text =
                "${value.member?.firstName ?: ""} ${value.member?.lastName ?: ""}"
            layout.findViewById<ImageView>(R.id.qr_code).setImageBitmap(generateQrBitmap(
                value.member?.virtualCard
            ))
            layout.findViewById<TextView>(R.id.points_label).text =
                TranslationResolver.translate(
                    sharedPrefs, "homepage|page_homepage_points"
                )
            // A null theme and NONE both take the else branch and get the plain default colour.
            if (value.theme == FestiveTheme.CHRISTMAS) {
                layout.findViewById<ConstraintLayout>(R.id.container).background =
                    ContextCompat.getDrawable(context, R.drawable.christmas_background)
            } else {
                layout.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(
                    ContextCompat.getColor(context, R.color.default_background)
                )
            }
        }

    init {
        layout = LayoutInflater
            .from(context)
            .inflate(R.layout.card_tile, this, true) as ConstraintLayout
    }

    private fun generateQrBitmap(text: String?): Bitmap {
        val foregroundImageSizePx = dpToPx(250f, context).toInt()
        // With no card number the QR code encodes a fixed placeholder text instead, so a bitmap is
        // always produced.
        val params = text ?: "dummy string"
        return QRCode.from(params)
            .withSize(foregroundImageSizePx, foregroundImageSizePx)
            .bitmap()
    }

    data class CardTileContent(
        val member: Member? = null,
        val theme: FestiveTheme? = FestiveTheme.NONE
    )
}

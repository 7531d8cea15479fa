/*
 * Static helpers push order, payment and location data into Android views: prices, order status,
 * saved cards, card-type icons, a store map and card input fields. @JvmStatic makes Java callers
 * see them as static methods. Each helper works only on the views and values passed in and reads
 * translated labels from the given view model's translations map by key. Only priceFormat and the
 * private focus-clearing listener are shared between calls. bindFieldBackground wires listeners
 * that call PaymentViewModel validation when a field loses focus, and showStoreLocation hands the
 * ready GoogleMap to ConfirmOrderViewModel.
 */
package com.gallavex.remote_order.cardtype

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.card.model.LastUsedPaymentCard
import app.model.dto.locations.Location2
import app.order.dto.CreateOrderResponse
import app.order.dto.CreatedOrder
import app.order.dto.OrderData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputLayout
import com.gallavex.common.payment.billing.CardType
import com.gallavex.remote_order.R
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderViewModel
import com.gallavex.remote_order.payment.presentation.PaymentViewModel
import java.text.DecimalFormat
import com.gallavex.common.CardIcons
import com.gallavex.remote_order.AppColors
import com.gallavex.remote_order.CategoryIds
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.ViewIds

object ViewBindings {

    /**
     * Always two decimal places, at least one integer digit and no grouping, using the default
     * locale's decimal separator: 5 becomes 5.00 and 1234.5 becomes 1234.50.
     */
    private val priceFormat = DecimalFormat("0.00")

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun showStoreLocation(mapView: MapView?, location: Location2?, viewModel: ConfirmOrderViewModel) {
        if (mapView != null) {
            // A MapView draws only after it receives lifecycle calls, so onCreate with an empty
            // Bundle and onResume are forwarded on every bind, before the map is requested.
            mapView.onCreate(Bundle())
            mapView.onResume()

            val builder = LatLngBounds.Builder()

            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(mGoogleMap: GoogleMap) {
                    // The map is handed to the view model before the location check, so it is
                    // stored even when the location or a coordinate is null and no marker is
                    // drawn.
                    viewModel.setMap(mGoogleMap)

                    val latitude = location?.latitude
                    val longitude = location?.longitude

                    if (latitude != null && longitude != null) {
                        val mLatLng = LatLng(latitude, longitude)
                        mGoogleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                mLatLng,
                                16f
                            )
                        )
                        // Marker icons take a BitmapDescriptor rather than a Drawable, so the pin
                        // is first rasterized by createMarkerIcon.
                        mGoogleMap?.addMarker(
                            MarkerOptions().position(mLatLng).icon(
                                createMarkerIcon(
                                    mapView.context,
                                    R.drawable.location_pin
                                )
                            )
                        )
                    }
                }
            })
        }
    }

    @JvmStatic
    fun bindOrderTotal(view: TextView, orderData: OrderData?) {
        var price = ""

        try {
            // A missing total makes DecimalFormat.format throw, and the catch leaves the text
            // empty; a missing currency only drops the prefix. Example: currency $ and total 12.5
            // give $12.50.
            price = (orderData?.preOrder?.currency ?: "") + priceFormat.format(orderData?.validatedOrder?.totals?.total)
        } catch (e: Exception) {

        }

        view.text = price
    }

    @JvmStatic
    fun bindOrderPrice(view: TextView, order: CreatedOrder?) {
        var price = ""

        try {
            // Reads the total from the created order's response instead; currency € with total 7
            // shows €7.00, and a null order or total leaves the text empty.
            price = (order?.preOrder?.currency ?: "") + priceFormat.format(order?.response?.totals?.total)
        } catch (e: Exception) {

        }

        view.text = price
    }

    // Strike through a text
    @JvmStatic
    fun setStrikeThrough(view: TextView, strikethrough: Boolean) {
        // Only the strike-through bit changes: or sets it and and with its inverse clears it, so
        // other paint flags such as underline are kept.
        view.paintFlags = if (strikethrough) view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    @JvmStatic
    fun setToggleBackground(imageView: ImageView, shouldChoose: Boolean) {
        // The chosen drawable replaces the view's background, not its image.
        imageView.background = ContextCompat.getDrawable(
            imageView.context,
            if (shouldChoose) R.drawable.circle_checked else R.drawable.circle_checkbox_background
        )
    }

    @JvmStatic
    fun setPaymentLogo(view: ImageView, payment: String) {
        // Matching ignores case, so VISA and Visa both give the Visa logo; any other value leaves
        // the image already set.
        when (payment.lowercase()) {
            "visa" -> view.setImageResource(R.drawable.ic_visa)
            "mastercard" -> view.setImageResource(R.drawable.ic_master_card)
            "paypal" -> view.setImageResource(R.drawable.ic_paypal)
        }
    }

    @JvmStatic
    fun setButtonLoading(root: ConstraintLayout, isLoading: Boolean) {
        // Loading hides the content with GONE and shows the progress bar; not loading does the
        // reverse.
        val group: ViewGroup = root.findViewById<ConstraintLayout>(R.id.btn_content)
        val progressBar: ProgressBar = root.findViewById(R.id.btn_progress)

        group.visibility = if (isLoading) View.GONE else View.VISIBLE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setPaymentButtonLoading(root: ConstraintLayout, isLoading: Boolean) {
        // Same swap as setButtonLoading, using the payment button's own content and progress ids.
        val group: ViewGroup = root.findViewById<ConstraintLayout>(R.id.btn_payment_content)
        val progressBar: ProgressBar = root.findViewById(R.id.btn_payment_progress)

        group.visibility = if (isLoading) View.GONE else View.VISIBLE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindOrderStatus(status: TextView, response: CreateOrderResponse?, viewModel: ConfirmOrderViewModel) {
        // Only a null response changes visibility; accepted and created set a translated text, and
        // any other status leaves text and visibility unchanged.
        when {
            response == null -> status.visibility = View.GONE

            response.orderStatus == "accepted" -> status.text = viewModel.translations?.get("mobileOrderOrderConfirmed")

            response.orderStatus == "created" -> status.text = viewModel.translations?.get("mobileOrderOrderBeingPrepared")
        }
    }

    @JvmStatic
    fun bindLastUsedCard(layout: ConstraintLayout, lastUsedCard: LastUsedPaymentCard?, cardIndex: Int?, payment: Boolean, viewModel: PaymentViewModel) {
        val cardIc: ImageView = layout.findViewById(ViewIds.cardIc)
        val cardTitle: TextView = layout.findViewById(ViewIds.cardTitle)
        val cardStatus: TextView = layout.findViewById(ViewIds.cardStatus)

        // The selected card takes precedence; the last used card is shown only when nothing is
        // selected.
        val card = lastUsedCard?.selectedCard ?: lastUsedCard?.lastUsedCard

        // A null lastUsedCard leaves all three views as an earlier bind set them.
        if (lastUsedCard != null) {

            // The status is hidden for a non-expired, not recently added card at index 1
            // and for a selected card that is neither last used, recently added nor expired
            val shouldStatusBeVisible = when {
                cardIndex == 1 && lastUsedCard.isExpired == false && !lastUsedCard.recentlyAdded -> false

                lastUsedCard.selectedCard == null || lastUsedCard.lastUsed -> true

                lastUsedCard.recentlyAdded -> true

                // isExpired is nullable: null counts as expired here, whereas the icon branch
                // below treats only true as expired.
                lastUsedCard.isExpired != false -> true
                else -> false
            }

            cardStatus.visibility = if (shouldStatusBeVisible) View.VISIBLE else View.GONE

            // Keeps at most the last four characters of displayText.
            val endNumber = card?.displayText?.takeLast(4)
            // For example, a displayText ending in 1234 gives *** 1234; text shorter than four
            // characters is kept whole.
            cardTitle.text = "*** $endNumber"

            // Expired is checked before lastUsed, so an expired card gets the expired icon and
            // label even if it was last used. Only the exact cardType VISA picks a Visa icon;
            // lowercase visa or a null card fall back to the generic one.
            if (lastUsedCard.isExpired == true) {
                cardIc.background = ContextCompat.getDrawable(
                    layout.context,
                    if (card?.cardType == "VISA") RemoteOrderResources.expiredCardIconVisa else RemoteOrderResources.expiredCardIcon
                )

                cardStatus.setTextColor(ContextCompat.getColor(layout.context, AppColors.expiredStatus))
                cardStatus.text = viewModel.translations?.get("mobileOrderExpired")

            } else if (lastUsedCard.lastUsed) {

                cardIc.background = ContextCompat.getDrawable(
                    layout.context,
                    if (card?.cardType == "VISA") RemoteOrderResources.cardIconVisa else RemoteOrderResources.cardIcon
                )

                // The typeface is set only on the non-expired branches; payment true picks
                // categoryTitleId and false picks categoryListId.
                cardTitle.typeface =
                    ResourcesCompat.getFont(layout.context, if (payment) CategoryIds.categoryTitleId else CategoryIds.categoryListId)

                cardStatus.setTextColor(ContextCompat.getColor(layout.context, AppColors.statusActive))
                cardStatus.text = viewModel.translations?.get("mobileOrderLastUsed")

            } else {
                // This branch hides the status whatever shouldStatusBeVisible said, so a recently
                // added card that is neither expired nor last used ends with no status shown.
                cardStatus.visibility = View.GONE

                cardIc.background = ContextCompat.getDrawable(
                    layout.context,
                    if (card?.cardType == "VISA") RemoteOrderResources.cardIconVisa else RemoteOrderResources.cardIcon
                )

                cardTitle.typeface =
                    ResourcesCompat.getFont(layout.context, if (payment) CategoryIds.categoryTitleId else CategoryIds.categoryListId)
            }
        }

    }

    @JvmStatic
    fun bindCardType(layout: ConstraintLayout, cardType: CardType, viewModel: PaymentViewModel) {
        // Each case sets all four views, so changing type leaves no stale icon: MASTERCARD shows
        // its icon and the spacer, VISA only its icon, UNKNOWN both icons and the spacer. A null
        // translations map sets null text, which shows as empty.
        when (cardType) {
            CardType.MASTERCARD -> {
                val mastercardIc: ImageView = layout.findViewById(ViewIds.masterCardIc)
                mastercardIc.visibility = View.VISIBLE

                val visaCardIc: ImageView = layout.findViewById(ViewIds.visaCardIc)
                visaCardIc.visibility = View.GONE

                val visaSpace: View = layout.findViewById(ViewIds.visaSpace)
                visaSpace.visibility = View.VISIBLE

                val paymentCardType: TextView = layout.findViewById(ViewIds.paymentCardType)
                paymentCardType.text = viewModel.translations?.get("mobileOrderMasterCard")
            }

            CardType.VISA -> {
                val mastercardIc: ImageView = layout.findViewById(ViewIds.masterCardIc)
                mastercardIc.visibility = View.GONE

                val visaCardIc: ImageView = layout.findViewById(ViewIds.visaCardIc)
                visaCardIc.visibility = View.VISIBLE

                val visaSpace: View = layout.findViewById(ViewIds.visaSpace)
                visaSpace.visibility = View.GONE

                val paymentCardType: TextView = layout.findViewById(ViewIds.paymentCardType)
                paymentCardType.text = viewModel.translations?.get("mobileOrderVisa")
            }

            CardType.UNKNOWN -> {
                val mastercardIc: ImageView = layout.findViewById(ViewIds.masterCardIc)
                mastercardIc.visibility = View.VISIBLE

                val visaCardIc: ImageView = layout.findViewById(ViewIds.visaCardIc)
                visaCardIc.visibility = View.VISIBLE

                val visaSpace: View = layout.findViewById(ViewIds.visaSpace)
                visaSpace.visibility = View.VISIBLE

                val paymentCardType: TextView = layout.findViewById(ViewIds.paymentCardType)
                paymentCardType.text = viewModel.translations?.get("mobileOrderAddDebit")
            }
        }

    }

    private fun createMarkerIcon(context: Context, resourceId: Int): BitmapDescriptor? {
        // Returns null when no drawable is obtained for the resource.
        val drawable = ContextCompat.getDrawable(context, resourceId) ?: return null
        // A drawable paints only inside its bounds, which start empty, so without setBounds the
        // bitmap stays blank; a 48 by 48 pixel pin gives a 48 by 48 ARGB_8888 bitmap.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    @JvmStatic
    fun setTypefaceBold(view: TextView, value: Boolean) {
        // true picks the categoryTitleId font and false categoryListId, the same pair
        // bindLastUsedCard chooses by its payment flag.
        view.typeface = ResourcesCompat.getFont(view.context, if (value) CategoryIds.categoryTitleId else CategoryIds.categoryListId)
    }

    @JvmStatic
    fun bindFieldBackground(inputLayout: TextInputLayout, errorMessage: String?, viewModel: PaymentViewModel, cardFieldType: String) {
        // Both listeners are set on every bind and replace the previous ones; with a null editText
        // neither is attached.
        val editText = inputLayout.editText

        editText?.setOnEditorActionListener(ClearFocusEditorActionListener)
        editText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // On focus loss the keyboard is hidden and the matching field is validated with
                // true before the background is picked; a cardFieldType other than card, date or
                // cvv skips validation.
                if (!hasFocus) {
                    val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)

                    when (cardFieldType) {
                        "card" -> viewModel.validateCard(true)
                        "date" -> viewModel.validateExpireDate(true)
                        "cvv" -> viewModel.validateCvv(true)
                    }
                }

                when {
                    // The listener reads isErrorEnabled at the moment of the change: focused
                    // fields show error or normal, unfocused ones error first, then normal if text
                    // is present, else the empty style.
                    hasFocus -> {
                        if (inputLayout.isErrorEnabled)
                            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)
                        else inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
                    }

                    inputLayout.isErrorEnabled -> inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)

                    editText != null -> {
                        if (editText.text?.isNotEmpty() == true)
                            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
                        else inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.emptyBackground)
                    }
                }
            }
        })

        // The first background uses the errorMessage argument rather than isErrorEnabled, in the
        // same priority. A null editText skips the focus and empty checks, giving error when a
        // message exists and normal otherwise.
        when {
            editText?.hasFocus() == true -> {
                inputLayout.background = if (errorMessage != null)
                    ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)
                else ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
            }

            errorMessage != null -> inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.errorBackground)

            editText?.text?.isEmpty() == true -> inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.emptyBackground)

            else -> inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.normalBackground)
        }
    }
    
    // Clears the focus when the keyboard's done or go action is pressed
    private object ClearFocusEditorActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Clearing focus fires the focus listener from bindFieldBackground, which hides the
            // keyboard and validates the field. Returning false in both cases leaves the action
            // unconsumed, so the editor's default handling still runs.
            return if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                v.clearFocus()
                false
            } else false
        }
    }
}

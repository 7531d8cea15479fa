/*
 * Static helpers, exposed to Java through @JvmStatic, that push LocationItem, StoreItemViewModel
 * and view-model data into text views, layouts and a Google MapView for a store locator. Most of
 * them write straight onto the view they receive and keep no state. bindMap is the exception: it
 * hands the map, its size and the selected marker to StoreLocatorViewModel, and installs a click
 * listener that later swaps marker icons. Marker icons come from createMarkerBitmap, which renders
 * an inflated layout to a bitmap. Weekly hours text comes from formatDayHours, which bindHours
 * calls once for each weekday 1 to 7.
 */
package com.gallavex.native_store_locator.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.GridLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.model.dto.locations.Address2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputEditText
import com.gallavex.common.date.dpToPx
import com.gallavex.native_store_locator.ColorRes
import com.gallavex.native_store_locator.DrawableRes
import com.gallavex.native_store_locator.IdRes
import com.gallavex.native_store_locator.LayoutRes
import com.gallavex.native_store_locator.StoreLocatorIds
import com.gallavex.native_store_locator.model.LocationItem
import com.gallavex.native_store_locator.model.OpeningStatus
import com.gallavex.native_store_locator.model.SelectionStatus
import com.gallavex.native_store_locator.presentation.recycler.items.StoreItemViewModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.text.DecimalFormat

object StoreBindings {

    @JvmStatic
    fun bindAddress(view: TextView, address: Address2?) {
        // Builds "streetAddress2, city, zip", dropping the first part and its comma when
        // streetAddress2 is null. For example, a null streetAddress2 with city A and zip B gives
        // "A, B". A null address is not guarded, so the string templates print "null, null".
        view.text = "${if (address?.streetAddress2 != null) address.streetAddress2 + ", " else ""}${address?.city}, ${address?.zip}"
    }

    /**
     * Returns the text for one weekday (1 to 7, as passed by bindHours) from the raw opening
     * periods. An empty or missing list, or a single period whose open equals its close, yields
     * item?.name. Otherwise it yields an "open - close" range, or item?.extra for a full-day
     * period.
     */
    private fun formatDayHours(item: LocationItem?, day: Int): String? {
        val restaurantOperatingHours = item?.store?.locationHours?.restaurantOperatingHours
        val dayHours = restaurantOperatingHours?.getRawDayHours(day)
        // At most one opening period for the day
        if ((dayHours?.size ?: 0) <= 1) {
           // A single period with open equal to close is not treated as a range, so it falls
           // through to item?.name below.
           if (dayHours?.isNotEmpty() == true && (dayHours.firstOrNull()?.open != dayHours.firstOrNull()?.close)) {
                // Open around the clock
                if (dayHours.firstOrNull()?.open == "00:00" && (dayHours.firstOrNull()?.close == "24:00" || dayHours.firstOrNull()?.close == "23:59")
                    && dayHours.firstOrNull()?.nextDayClose == null) {
                    return item?.extra
                }
                // Closing time lies on the next day
                if ((dayHours.firstOrNull()?.close == "24:00" || dayHours.firstOrNull()?.close == "23:59")
                    && dayHours.firstOrNull()?.nextDayClose != null) {
                    // Example: open "22:00", close "24:00", nextDayClose "02:00" gives "22:00 -
                    // 02:00". A period from "00:00" to "24:00" that has a nextDayClose also lands
                    // here rather than in the full-day case above.
                    return "${dayHours.firstOrNull()?.open} - ${dayHours.firstOrNull()?.nextDayClose}"
                }
                // Every other single period is printed as given, for example "11:00 - 22:00".
                return "${dayHours.firstOrNull()?.open} - ${dayHours.firstOrNull()?.close}"
            }
            return item?.name
        }
        var value = ""

        // Several opening periods, one per line
        dayHours?.forEach { date ->
            if(value.isNotBlank()){
                // The separator is added only after the first entry, so there is no leading
                // newline.
                value = "$value\n"
            }
            // Each period uses nextDayClose in place of close when it is set. For example,
            // 11:00-14:00 and 17:00-22:00 give "11:00 - 14:00\n17:00 - 22:00".
            value = "$value${if(date.nextDayClose == null){"${date.open} - ${date.close}"}else{ "${date.open} - ${date.nextDayClose}"}}"
        }

        return value
    }

    @JvmStatic
    fun bindDistance(view: TextView, item: LocationItem?) {
        val store = item?.store
        val distance = store?.distance
        if (distance == null) {
            return
        }
        // Kilometers are shown converted to miles
        val distanceUnitDouble: Double? = if (distance.distanceUnits == "kilometers") {
            // For example, 16.1 kilometers becomes 10.0, printed as "10.00". Any other unit string
            // is shown unconverted.
            distance.distance?.div(1.61)
        } else {
            distance.distance
        }
        if (distanceUnitDouble == null) {
            return
        }
        // The number is printed with exactly two decimals, followed by item?.hours. A null item or
        // distance value leaves the view's previous text in place because of the early returns.
        view.text = "${DecimalFormat("0.00").format(distanceUnitDouble)} ${item?.hours}"
    }

    @JvmStatic
    fun applyLabelSize(view: TextView, s: String?) {
        // Only the exact string "20" selects 8sp. Every other value, null included, gets 10sp.
        if (s == "20") {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        }
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun bindMap(mapView: MapView?, items: List<LocationItem>?, viewModel: StoreLocatorViewModel) {
        // Each bind drives the MapView lifecycle itself with an empty Bundle, then waits for the
        // map in getMapAsync. All camera, marker and listener work happens in that callback.
        mapView?.let { storeMapView ->
            storeMapView.onCreate(Bundle())
            storeMapView.onResume()
            val builder = LatLngBounds.Builder()
            val padding = dpToPx(80f, storeMapView.context).toInt()
            storeMapView.getMapAsync {
                val googleMap = it
                // The blue-dot layer is enabled only when a user location is known.
                googleMap.isMyLocationEnabled = viewModel.userLocation.value != null
                viewModel.setGoogleMap(googleMap)
                // The view's current width and height are stored in the view model. Before layout
                // these can still be 0.
                viewModel.setMapHeight(storeMapView.height)
                viewModel.setMapWidth(storeMapView.width)

                // With no stores, the camera centers at street-level zoom 16 on the search
                // location, falling back to the user location. Otherwise it jumps to the default
                // location at zoom 6, which the bounds move below may override.
                if (items.isNullOrEmpty() && (viewModel.searchLocation.value != null || viewModel.userLocation.value != null)) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(viewModel.searchLocation.value ?: viewModel.userLocation.value, 16f))
                } else {
                    viewModel.defaultLocation?.let { defaultLocation ->
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 6f))
                    }
                }

                if (!items.isNullOrEmpty() ) {
                    // Items without a store or with a missing latitude or longitude are skipped,
                    // but the index still advances. The large, selected marker therefore only
                    // exists when the first list item has coordinates.
                    items.forEachIndexed { index, locationItem ->
                        val markerOptions = locationItem.store?.let { location ->
                            location.latitude?.let { latitude ->
                                val markerLatLng = locationItem.store?.longitude?.let { longitude -> LatLng(latitude, longitude) }
                                if (markerLatLng != null) MarkerOptions().position(markerLatLng).icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(storeMapView, locationItem.index, index == 0, !locationItem.isSelectable()))) else null
                            }
                        } ?: return@forEachIndexed
                        // Only the first item's marker goes into the bounds, so the camera frames
                        // that store together with the search or user location rather than all
                        // markers.
                        val marker = googleMap.addMarker(markerOptions)
                        if (index == 0) {
                            viewModel.setSelectedMarker(marker)
                            builder.include(marker?.position)
                        }
                    }
                    // The search location takes priority, and the user location is only included
                    // when there is no search location.
                    if (viewModel.searchLocation.value != null) {
                        builder.include(viewModel.searchLocation.value as LatLng)
                    } else {
                        if(viewModel.userLocation.value != null){
                            builder.include(viewModel.userLocation.value as LatLng)
                        }
                    }
                    // This guard ensures the builder has at least one point. With no point,
                    // LatLngBounds.Builder.build() throws.
                    if ((items.first().store?.latitude != null && items.first().store?.longitude != null) || viewModel.searchLocation.value != null || viewModel.userLocation.value != null) {
                        // The padding is 80dp converted to pixels, so the framed points stay clear
                        // of the map edges.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                    }
                    // Enlarges the tapped store's marker and shrinks the previously selected one
                    googleMap.setOnMarkerClickListener { marker ->
                        if (viewModel.getSelectedMarker() != marker) {
                            // A marker is matched back to its item by exact equality of latitude
                            // and longitude. Two stores at identical coordinates both resolve to
                            // the first one in the list.
                            val clickedItem = items.firstOrNull { item -> item.store?.latitude == marker.position.latitude && item.store?.longitude == marker.position.longitude }
                            clickedItem?.let { clicked ->
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(storeMapView, clicked.index, true, !clicked.isSelectable())))
                                // The previously selected marker is shrunk back to the small icon.
                                // If no item matches its position, it gets a null icon.
                                viewModel.getSelectedMarker()?.let {
                                    val lastSelectedItem = items.firstOrNull {item -> item.store?.latitude == it.position.latitude && item.store?.longitude == it.position.longitude }
                                    it.setIcon(BitmapDescriptorFactory.fromBitmap(
                                        if (lastSelectedItem!=null) createMarkerBitmap(storeMapView, lastSelectedItem.index, false, !lastSelectedItem.isSelectable()) else null))
                                }
                                viewModel.setSelectedMarker(marker)
                                // The selected marker is updated before the item's onLongClick
                                // callback runs. Tapping the already selected marker skips all of
                                // this.
                                clicked.onLongClick?.invoke(clicked)
                            }
                        }
                        // Returning false lets the map's default marker handling continue after
                        // this listener.
                        return@setOnMarkerClickListener false
                    }
                }
            }
        }
    }

    @JvmStatic
    fun bindStatus(view: TextView, item: LocationItem?) {
        // A null item or status leaves the text and color untouched, and so do statuses other than
        // the three handled here.
        item?.getStatus()?.let {
            when (it) {
                OpeningStatus.open -> {
                    view.text = item.phone
                    view.setTextColor(ContextCompat.getColor(view.context, ColorRes.store_open))
                }
                OpeningStatus.close_soon -> {
                    view.text = item.address
                    view.setTextColor(ContextCompat.getColor(view.context, ColorRes.store_closing_soon))
                }
                OpeningStatus.close -> {
                    view.text = item.name
                    view.setTextColor(ContextCompat.getColor(view.context, ColorRes.store_closed))
                }
                else -> {
                }
            }
        }
    }

    @JvmStatic
    fun bindSearchVisibility(view: ConstraintLayout, item: LocationItem?) {
        item?.let {
            // All four conditions must hold for the layout to show. The comparison is
            // case-sensitive against the lowercased country, so a tag with any upper-case letter
            // never matches.
            val isValidForDelivery = it.isOpenNow && it.selectionStatus == SelectionStatus.unselected && !it.isCheckoutAllowed
                    && it.tag.equals(it.store?.address?.country?.lowercase(), false)
            // A null item leaves visibility as it was.
            view.visibility = if (isValidForDelivery) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    fun bindHighlightedName(textView: TextView, item: StoreItemViewModel) {
        try {
            val holder = SpannableStringBuilder(item.title)
            val bss = StyleSpan(Typeface.BOLD)
            // The match ignores case. For example, title "Main Street" with query "street" gives
            // start 5 and bolds characters 5 to 10.
            val start = item.title.lowercase().indexOf(item.query.lowercase())
            // When the query is absent, indexOf returns -1 and setSpan throws. The catch below
            // then shows the plain title.
            holder.setSpan(bss, start, start + item.query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = holder
        } catch (e: Exception) {
            textView.text = item.title
        }
    }

    @JvmStatic
    fun bindSelection(view: View, isVisible: Boolean) {
        // The selection background is reassigned on every bind, whether or not the view is
        // visible.
        view.background = ContextCompat.getDrawable(view.context, DrawableRes.selection_background)
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun animateSearchField(view: ConstraintLayout, show: Boolean?) {
        show?.let {
            // The fade runs from 0 to 1 when showing and from 1 to 0 when hiding, over 350 ms. A
            // null flag does nothing.
            val animator = ObjectAnimator.ofFloat(view, "alpha", if (it) 0f else 1f, if (it) 1f else 0f)
            animator.duration = 350
            if (it) {
                // The view must be visible before the fade-in starts, or the animation would not
                // be seen. The search field then takes focus and the keyboard is requested.
                view.visibility = View.VISIBLE
                view.findViewById<TextInputEditText>(IdRes.search_field).requestFocus()
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            } else {
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // When hiding, GONE is applied only after the fade-out ends so that the
                        // fade stays visible. The keyboard, however, is hidden at once.
                        view.visibility = View.GONE
                    }
                })
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.findViewById<TextInputEditText>(IdRes.search_field).windowToken, 0)
            }
            animator.start()
        }
    }

    @JvmStatic
    fun bindServiceBadges(view: ConstraintLayout, item: LocationItem?) {
        val locationFeatures = item?.store?.locationFeatures
        val breakfast = locationFeatures?.hasBreakfast
        val halal = locationFeatures?.hasHalal
        // The container shows only when at least one of the two flags is true.
        view.visibility = if (locationFeatures != null && (breakfast == true || halal == true)) View.VISIBLE else View.GONE
        // The early return leaves the child badges untouched while the container is hidden.
        if (view.visibility == View.GONE) {
            return
        }
        view.findViewById<TextView>(IdRes.breakfast).visibility = if (breakfast == true) View.VISIBLE else View.GONE
        view.findViewById<TextView>(IdRes.halal).visibility = if (halal == true) View.VISIBLE else View.GONE
    }


    @JvmStatic
    fun bindTimeLabel(view: TextView, item: LocationItem?) {
        item?.let {
            if (it.selectedDate != null) {
                // Pattern "h:mma" prints, for example, 2:05 PM as "2:05PM", after the uppercased
                // description. A null selectedDate leaves the previous text in place.
                val format1 = DateTimeFormat.forPattern("h:mma")
                view.text = "${item.description?.uppercase()} ${format1.print(it.selectedDate)}"
            }
        }
    }

    @JvmStatic
    fun bindHours(view: ConstraintLayout, item: LocationItem?) {
        val restaurantTypeFace = ResourcesCompat.getFont(view.context, StoreLocatorIds.storeLocatorId)
        val layoutDaysLeft = view.findViewById<GridLayout>(IdRes.days_grid)
        val layoutDaysRight = view.findViewById<GridLayout>(IdRes.days_grid)
        // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday. That is the same numbering used
        // for the row ids below and for the formatDayHours calls.
        val today = DateTime.now()

        // Today's row is shown in the highlight font
        when (today.dayOfWeek) {
            1 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.mon).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.mon_val).apply { typeface = restaurantTypeFace }
            }
            2 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.tue).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.tue_val).apply { typeface = restaurantTypeFace }
            }
            3 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.wed).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.wed_val).apply { typeface = restaurantTypeFace }
            }
            4 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.thu).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.thu_val).apply { typeface = restaurantTypeFace }
            }
            5 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.fri).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.fri_val).apply { typeface = restaurantTypeFace }
            }
            6 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.sat).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.sat_val).apply { typeface = restaurantTypeFace }
            }
            7 -> {
                layoutDaysLeft.findViewById<TextView>(IdRes.sun).apply { typeface = restaurantTypeFace }
                layoutDaysRight.findViewById<TextView>(IdRes.sun_val).apply { typeface = restaurantTypeFace }
            }
        }

        // Per-day hours are shown only when the item is not flagged closed and is available for
        // order. Otherwise every day shows item?.name.
        if (item?.isClosedFlag != true && item?.isAvailableForOrder == true) {
            layoutDaysRight.findViewById<TextView>(IdRes.mon_val).text = formatDayHours(item, 1)
            layoutDaysRight.findViewById<TextView>(IdRes.tue_val).text = formatDayHours(item, 2)
            layoutDaysRight.findViewById<TextView>(IdRes.wed_val).text = formatDayHours(item, 3)
            layoutDaysRight.findViewById<TextView>(IdRes.thu_val).text = formatDayHours(item, 4)
            layoutDaysRight.findViewById<TextView>(IdRes.fri_val).text = formatDayHours(item, 5)
            layoutDaysRight.findViewById<TextView>(IdRes.sat_val).text = formatDayHours(item, 6)
            layoutDaysRight.findViewById<TextView>(IdRes.sun_val).text = formatDayHours(item, 7)
        } else {
            layoutDaysRight.findViewById<TextView>(IdRes.mon_val).text = item?.name
            layoutDaysRight.findViewById<TextView>(IdRes.tue_val).text = item?.name
            layoutDaysRight.findViewById<TextView>(IdRes.wed_val).text = item?.name
            layoutDaysRight.findViewById<TextView>(IdRes.thu_val).text = item?.name
            layoutDaysRight.findViewById<TextView>(IdRes.fri_val).text = item?.name
            layoutDaysRight.findViewById<TextView>(IdRes.sat_val).text = item?.name
            layoutDaysRight.findViewById<TextView>(IdRes.sun_val).text = item?.name
        }
    }

    /**
     * Renders a numbered marker to a bitmap by inflating one of four layouts, chosen by size and
     * closed state. It then measures and lays out the view and draws it onto a canvas.
     */
    fun createMarkerBitmap(view: View, index: Int, isLarge: Boolean, isClosed: Boolean): Bitmap? {
        val layout = when {
            isLarge && isClosed -> LayoutRes.marker_large_closed
            isLarge && !isClosed -> LayoutRes.marker_large
            !isLarge && isClosed -> LayoutRes.marker_small_closed
            else -> LayoutRes.marker_small
        }
        val view1 = LayoutInflater.from(view.context).inflate(layout, null)
        view1?.let {
            it.findViewById<TextView>(IdRes.index).apply {
                // The index is zero-based, so it is shown plus one. For example, the item at index
                // 0 is labelled "1".
                text = "${index + 1}"
            }
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The view is laid out at the same size as the bitmap it is drawn into: 36x48dp when
            // large and 22.5x30dp when small, converted to pixels.
            it.layout(0, 0, if (isLarge) dpToPx(36F, view.context).toInt() else dpToPx(22.5F, view.context).toInt(),
                if (isLarge) dpToPx(48F, view.context).toInt() else dpToPx(30F, view.context).toInt())
            val bitmap = Bitmap.createBitmap(if (isLarge) dpToPx(36F, view.context).toInt() else dpToPx(22.5F, view.context).toInt(),
                if (isLarge) dpToPx(48F, view.context).toInt() else dpToPx(30F, view.context).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
            val bgDrawable = it.background
            // The background is drawn first so the view's own drawing lands on top of it.
            bgDrawable?.draw(canvas)
            it.draw(canvas)
            return bitmap
        }
        // Null is returned only when the inflater yields no view.
        return null
    }
}

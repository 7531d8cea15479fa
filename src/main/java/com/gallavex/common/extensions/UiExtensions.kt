/*
 * Adds view and fragment helpers: a one-shot listener that runs an action when a view reaches its
 * bottom, snackbar wiring for string events, and a time-slot picker. The picker path runs inside
 * the loadSlotSelection callback: it drops past slots, formats the rest in the location's time
 * zone, picks an initial index, then opens the picker. A selection writes through shared state on
 * the view model: the slot goes into selectedLocation and is saved, and a pending pre-order in
 * selectedOrder is updated, saved as the cart and validated again.
 */
package com.gallavex.common.extensions

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ui.picker.ListPicker
import app.order.dto.OrderData
import app.loyalty.SlotSelection
import com.google.android.material.snackbar.Snackbar
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.com.subway.common.base.FormattedDateTime
import com.gallavex.common.date.Event
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

fun View.observeBottomScroll(
    onBottomAction: () -> Unit
) {
    // The listener removes itself after firing, so onBottomAction runs at most once for each call
    // of observeBottomScroll.
    val myOnScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            val canScroll = this@observeBottomScroll.canScrollVertically(1)
            val canScrollUp = this@observeBottomScroll.canScrollVertically(-1)
            // Needs both checks: content that fits without scrolling can move neither way, so it
            // does not count as reaching the bottom.
            if (!canScroll && canScrollUp) {
                onBottomAction()
                viewTreeObserver.removeOnScrollChangedListener(this)
            }
        }
    }
    viewTreeObserver.addOnScrollChangedListener(
        myOnScrollChangedListener
    )
}

fun Fragment.setupSnackBar(
    lifecycleOwner: LifecycleOwner, snackBarEvent: LiveData<Event<String>>,
    duration: Int
) {
    // Only non-null content from getContentIfNotHandled is shown, and nothing is shown while the
    // fragment has no context.
    snackBarEvent.observe(lifecycleOwner, object : Observer<Event<String>> {
        override fun onChanged(event: Event<String>) {
            event.getContentIfNotHandled()?.let {
                if (context != null) {
                    showSnackbar(it, duration)
                }
            }
        }
    })
}

fun Fragment.showSnackbar(snackbarText: String, duration: Int) {
    // The snackbar is anchored to the activity's content view; with no activity attached, nothing
    // happens.
    activity?.let {
        Snackbar.make(
            it.findViewById(android.R.id.content),
            snackbarText, duration
        ).show()
    }
}

/**
 * Shows a picker with the upcoming time slots of the selected location and stores the chosen one,
 * updating the expected ready time of a pending pre-order.
 */
fun Fragment.timeSlot(
    viewModel: UserDataViewModel,
    dateTimeFormatter: DateTimeFormatter,
    isLoading: MutableLiveData<Boolean>? = null
) {
    viewModel.loadSlotSelection { slotSelection ->
        val currentDate = DateTime.now().withZone(DateTimeZone.forID(slotSelection?.dto?.locationTimeZone))
        val selectedDate =
            DateTime(slotSelection?.selectedSlot).withZone(DateTimeZone.forID(slotSelection?.dto?.locationTimeZone))

        val picker = ListPicker<FormattedDateTime>(context)
        // isAfter compares instants, so the zone only changes how slots are later shown, not which
        // are kept; a slot equal to now is dropped.
        val filteredDates = slotSelection?.availableSlots?.filter {
            DateTime(it)
                .withZone(DateTimeZone.forID(slotSelection.dto?.locationTimeZone)).isAfter(currentDate)
        }
        val formattedDates = filteredDates?.map {
            FormattedDateTime(
                DateTime(it).withZone(DateTimeZone.forID(slotSelection?.dto?.locationTimeZone)), dateTimeFormatter
            )
        }?.toMutableList() as ArrayList<FormattedDateTime>?
        var selectedIndex = formattedDates?.indexOfFirst { it.dateTime == selectedDate } ?: 0
        // indexOfFirst gives -1 when the saved slot is not among the remaining slots, for example
        // because it has passed, so the earliest remaining slot is used instead.
        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        // Whenever index 0 is chosen and a slot exists, including the fallback case, that slot is
        // stored and saved before the picker opens. This keeps the stored selection in line with
        // what the picker shows.
        if (selectedIndex == 0 && !formattedDates.isNullOrEmpty()) {
            slotSelection?.selectedSlot = formattedDates?.get(selectedIndex)?.dateTime.toString()
            viewModel.selectedLocation.setValue(slotSelection)

            viewModel.locationsRepository.saveSelectedLocation(viewModel.selectedLocation.value as SlotSelection?)
        }

        picker.setItems(formattedDates)
        picker.setCancelable(false)
        picker.setCancelText(
            viewModel.getTranslations()?.get("ios_key_picker_cancel")
        )
        picker.setDoneText(
            viewModel.getTranslations()?.get("page_done_confirm_page")
        )
        picker.setSelectedIndex(selectedIndex)
        // options indexes formattedDates, the same list given to setItems, so the index matches
        // what is shown; option2 and option3 are not used.
        picker.setOnItemSelectedListener { options, option2, option3 ->
            slotSelection?.selectedSlot = formattedDates?.get(options)?.dateTime.toString()
            viewModel.selectedLocation.setValue(slotSelection)

            viewModel.locationsRepository.saveSelectedLocation(viewModel.selectedLocation.value as SlotSelection?)
            // The time is printed as HH:mm in the location's zone, because each formatted slot
            // carries that zone.
            viewModel.trackManualPickupTime(
                DateTimeFormat.forPattern("HH:mm").print(formattedDates?.get(options)?.dateTime),
                slotSelection?.dto?.locationTimeZone
            )
            // The pre-order is changed in place: its expected ready time becomes the chosen slot
            // and validatedOrder is cleared, so an old validation does not stay with the new time.
            if ((viewModel.selectedOrder.value)?.preOrder != null) {
                ((viewModel.selectedOrder.value))?.preOrder?.expectedReadyTime =
                    viewModel.selectedLocation.value?.selectedSlot
                (viewModel.selectedOrder.value)?.validatedOrder = null
                // The same instance is set again so that observers hear about the in-place change.
                viewModel.selectedOrder.setValue(viewModel.selectedOrder.value)
                viewModel.orderRepository.setCart(viewModel.selectedOrder.value as OrderData?)
                Log.d(
                    "SavePreOrderUseCase",
                    (viewModel.selectedOrder.value)?.preOrder?.items?.firstOrNull()?.quantity.toString()
                )
                // isLoading goes true before validation and back to false in both the success and
                // the error callback.
                isLoading?.setValue(true)
                viewModel.validateOrder({
                    // After validation succeeds, the cart is saved again with the order as it then
                    // stands.
                    viewModel.orderRepository.setCart(viewModel.selectedOrder.value as OrderData?)
                    Log.d(
                        "SavePreOrderUseCase",
                        (viewModel.selectedOrder.value)?.preOrder?.items?.firstOrNull()?.quantity.toString()
                    )
                    viewModel.selectedOrder.setValue(viewModel.selectedOrder.value)
                    isLoading?.setValue(false)
                }, { _, _ ->
                    isLoading?.setValue(false)
                })
            }
        }
        // The font is loaded from assets on each call.
        picker.setTypeface(
            Typeface.createFromAsset(
                context?.assets,
                "fonts/graphik_regular.otf"
            )
        )
        picker.show()
    }
}

/*
 * An InputField for picking a date that cannot be typed into. Tapping the edit text opens a
 * DatePickerDialog limited to dates between 100 and 18 years before now. It opens on the latest
 * allowed day. The chosen day is formatted as dd/MM/yyyy and written back through
 * setPrefilledText.
 */
package com.gallavex.ui.common

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.gallavex.ui.common.textfield.InputField

open class CalendarInputField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0)
  : InputField(context, attrs, defStyle) {
   init{
      // If the layout has no edit text, the block does not run, and no picker can open.
      binding.inputLayout.editText?.apply {
         setOnClickListener {
            openDatePicker()
         }
         // TYPE_NULL keeps the soft keyboard from appearing, and turning off focus means a tap
         // goes straight to the click listener.
         inputType = InputType.TYPE_NULL
         isFocusable = false
      }
   }

   private fun openDatePicker() {
      // Selectable dates lie between 100 and 18 years ago
      val calMax = Calendar.getInstance()
      calMax.add(Calendar.YEAR, -18)
      // Locale.US keeps the digits ASCII whatever the device locale is.
      val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.US)
      val calMin = Calendar.getInstance()
      calMin.add(Calendar.YEAR, -100)

      showDatePickerDialog(calMax.time,calMin.time){
         _, year, month, dayOfMonth ->
         val selectedCal = Calendar.getInstance()
         selectedCal.set(Calendar.YEAR, year)
         selectedCal.set(Calendar.MONTH, month)
         selectedCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
         val date = dateFormatter.format(selectedCal.time)
         setPrefilledText(date)
      }
   }

   private fun showDatePickerDialog(maxDate: Date, minDate:Date, listener: DatePickerDialog.OnDateSetListener){
      // The dialog opens on maxDate, the most recent selectable day.
      val newCalendar = Calendar.getInstance()
      newCalendar.time = maxDate
      val year = newCalendar.get(Calendar.YEAR)
      val month = newCalendar.get(Calendar.MONTH)
      val dayOfMonth = newCalendar.get(Calendar.DAY_OF_MONTH)
      context?.apply {
         val dialog = DatePickerDialog(this, listener, year,month,dayOfMonth)
         // Both limits are in milliseconds and keep the current time of day, because they come
         // from Calendar.getInstance().
         dialog.datePicker.maxDate = maxDate.time
         dialog.datePicker.minDate = minDate.time
         dialog.show()
      }
   }

   companion object
}

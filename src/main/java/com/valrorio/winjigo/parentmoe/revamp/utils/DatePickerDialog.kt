/*
 * Wraps the platform date picker in a DialogFragment that is its own date listener, and reports
 * the chosen day through the fragment result API. The picker opens on the date held in calendar.
 * onDateSet writes the chosen day into that same calendar, then posts it under REQUEST_KEY as a
 * server string, epoch millis and display text. The result goes to the activity's
 * supportFragmentManager, so listeners must be registered there and not on a child manager.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

class DatePickerDialog : DialogFragment(), android.app.DatePickerDialog.OnDateSetListener {

    private var maxDate: Calendar? = null
    private var minDate: Calendar? = null

    /**
     * Only the year, month and day are replaced on selection, so the time of day taken when the
     * fragment was created stays in the reported millis and server string.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return android.app.DatePickerDialog(requireActivity(), this, year, month, day)
    }

    fun setDateLimits(
        maxDate: Calendar? = null,
        minDate: Calendar? = null,
    ) {
        this.maxDate = maxDate
        this.minDate = minDate
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }

        // The English locale keeps the digits ASCII for the server string; the quoted Z is printed
        // as a literal letter and the time is in the formatter's default zone.
        val calendarDateServerFormat = SimpleDateFormat(
            DateTimePickerConstant.FULL_DATE_PATTERN, Locale.ENGLISH
        ).format(calendar.time)

        // The display text follows the device locale, so weekday and month names come out
        // localized.
        val sdfDateToDisplay = SimpleDateFormat(DateTimePickerConstant.DISPLAY_DATE_FORMAT, Locale.getDefault())

        (requireActivity()).supportFragmentManager.setFragmentResult(DateTimePickerConstant.REQUEST_KEY, bundleOf(
            DateTimePickerConstant.SELECTED_DATE_FULL to calendarDateServerFormat,
            DateTimePickerConstant.SELECTED_DATE to calendar.timeInMillis,
            DateTimePickerConstant.SELECTED_DATE_DISPLAY to sdfDateToDisplay.format(calendar.time)
        ))
    }

    companion object{
        /**
         * JvmStatic lets Java callers reach this as a static method; the day and week shifts in
         * DateUtilsKt build their display text here.
         */
        @JvmStatic
        fun getDisplayDate(time: Long):String{
            return SimpleDateFormat(DateTimePickerConstant.DISPLAY_DATE_FORMAT, Locale.getDefault()).format(
                time
            )
        }
    }

}

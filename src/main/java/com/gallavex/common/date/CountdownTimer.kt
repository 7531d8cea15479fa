/*
 * Measures a countdown between two parsed timestamps against the current clock: as an integer
 * percent, as seconds, or as zero-padded hour, minute and second strings. setDates must run first,
 * or the lateinit dates throw.
 */
package com.gallavex.common.date

import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.floor

class CountdownTimer {

    private lateinit var startDate: Date
    private lateinit var endDate: Date

    fun now(): Date {
        return Calendar.getInstance().time
    }

    fun getElapsedPercent() = 100-getRemainingPercent()
    /**
     * Long integer division truncates: start 0, end 10000 ms and now 2500 give 7500*100/10000 =
     * 75. Past the end the result goes negative.
     */
    fun getRemainingPercent()  = ((endDate.time - now().time) * 100 / (endDate.time - startDate.time)).toInt()

    fun getRemainingSeconds() = (endDate.time - now().time)/1000.0

    /**
     * 3725.9 s gives 01, 02, 05. Hours are not capped, so 100 hours prints 100.
     */
    fun formatDuration(duration: Double = getRemainingSeconds()): Triple<String, String, String> {
        val hours = floor(duration / 3600).toInt()
        val minutes = floor(duration / 60 % 60).toInt()
        val seconds = (duration.rem(60)).toInt()
        return Triple(
            String.format(Locale.getDefault(), "%02d", hours), String.format(
                Locale.getDefault(), "%02d", minutes
            ), String.format(Locale.getDefault(), "%02d", seconds)
        )
    }

    fun setDates(startDate:String, endDate:String){

        try {
            this.startDate =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(startDate)!!
        } catch (e: Exception){
            // If the pattern parse fails, Joda's DateTime parses the string instead, and an error
            // there is not caught.
            this.startDate = DateTime(startDate).toDate()
        }

        try {
            this.endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(endDate)!!
        } catch (e: Exception){
            this.endDate = DateTime(endDate).toDate()
        }
    }

    companion object Validator {

    }

}

/*
 * Turns Date objects and epoch-millisecond stamps into display strings in the device's default
 * locale. getDisplayTimeStamp measures a stamp's age against the current time using the
 * millisecond step constants, and hands stamps a week old or more to getTimeStampForComment.
 */
package com.ie.smartticket

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SmartTicketDates {

    companion object {

        /**
         * Each step builds on the one before, so DAY_MILLIS comes to 86,400,000.
         */
        private var SECOND_MILLIS : Long = 1000
        private var MINUTE_MILLIS = 60 * SECOND_MILLIS
        private var HOUR_MILLIS = 60 * MINUTE_MILLIS
        private var DAY_MILLIS = 24 * HOUR_MILLIS

        fun getDateForAppFromMillis(date: Date): String {
            val sdf = SimpleDateFormat("EEE, dd MMM, yyyy hh:mm a", Locale.getDefault())
            return sdf.format(date)
        }

        fun getTimeStampForComment(date: Date): String{
            val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
            return sdf.format(date)
        }

        // Short relative age (s/m/h/d) for the last week, full date beyond that
        fun getDisplayTimeStamp(timeStampMillis: Long): String{
            // Epoch millis do not depend on a zone, so the GMT calendar only supplies the current
            // instant.
            val currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            val diff = currentTime.timeInMillis - timeStampMillis

            // For example, a diff of 150,000 ms fails this check and returns 2m below, while a
            // future stamp gives a negative diff that lands here.
            if(diff < MINUTE_MILLIS){
                return ""+(diff / SECOND_MILLIS).toInt()+"s"
            }

            if (diff < HOUR_MILLIS){
                return ""+(diff / MINUTE_MILLIS).toInt()+"m"
            }

            if (diff < DAY_MILLIS){
                return ""+(diff / HOUR_MILLIS).toInt()+"h"
            }

            if (diff < 7 * DAY_MILLIS){
                return ""+(diff / DAY_MILLIS).toInt()+"d"
            }

            return getTimeStampForComment(Date(timeStampMillis))
        }

    }
}

package com.ie.smartticket

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its epoch milliseconds. No column of the tables uses it yet.
 */
class PurchasedTicketConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value == null) null else Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}

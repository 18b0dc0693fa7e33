package com.ie.smartticket.host

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract

/**
 * The device's calendar provider, which Robolectric lacks: one calendar, and the events and
 * reminders inserted into it, which instances/when queries find by title. Like the device's, it
 * answers a query only to an app that holds READ_CALENDAR. A test installs it with
 * Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY).
 */
class DeviceCalendar : ContentProvider() {
    val events = ArrayList<ContentValues>()
    val reminders = ArrayList<ContentValues>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.READ_CALENDAR, "Reading the calendar")
        val cursor = MatrixCursor(projection)
        if (uri.pathSegments[0] == "calendars") {
            cursor.addRow(arrayOf(7L, "LOCAL", "Personal", "ama@example.com"))
        } else { // instances/when/<begin>/<end>, selected by title
            val (begin, end) = uri.pathSegments.takeLast(2).map { it.toLong() }
            events.forEachIndexed { i, e ->
                if (e.getAsString(CalendarContract.Events.TITLE) == args!![0] &&
                    e.getAsLong(CalendarContract.Events.DTSTART) < end && e.getAsLong(CalendarContract.Events.DTEND) > begin)
                    cursor.addRow(arrayOf(i + 1L, e.getAsLong(CalendarContract.Events.DTSTART), e.getAsLong(CalendarContract.Events.DTEND), args[0]))
            }
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val rows = if (uri.pathSegments[0] == "events") events else reminders
        rows.add(values!!)
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

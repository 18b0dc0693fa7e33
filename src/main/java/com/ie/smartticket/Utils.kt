/*
 * Holds shared helpers for connectivity and calendar reminders. isConnectionAvailable listens to
 * Firebase for connection state and writes it into an ObservableInt, which is the only thing
 * callers get back. The listener itself is not returned, so callers cannot detach it. The
 * removeListener extension detaches a listener that is kept paired with its query. setReminders
 * reads its calendar id and reminder length from default shared preferences on each call. It then
 * queries the calendar provider and inserts into it, once per ticket.
 */
package com.ie.smartticket

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.databinding.ObservableInt
import androidx.preference.PreferenceManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.datamodels.DoPurchasedTicket
import pub.devrel.easypermissions.EasyPermissions
import java.util.TimeZone

// -1 until the first state arrives, then 1 when connected and 0 when not
fun isConnectionAvailable(): ObservableInt {

    // .info/connected is a Firebase Realtime Database location that reports whether this client
    // currently holds a connection to the server.
    val connectedRef = FirebaseDatabase.getInstance().getReference(".info/connected")
    val connectionAvailable=ObservableInt(-1)

    connectedRef.addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {

            // A null value counts as disconnected, so observers see 0 rather than staying at -1.
            val connected = snapshot.getValue(Boolean::class.java) ?: false
            if (connected) {
                connectionAvailable.set(1)

            } else {
                connectionAvailable.set(0)

            }
        }

        // A cancelled listener reports 0, so observers treat it the same as being offline.
        override fun onCancelled(error: DatabaseError) {
            connectionAvailable.set(0)

        }
    })

    return connectionAvailable
}

/** Removes a listener kept together with the query it was added to; nothing when none is kept. */
fun Pair<Query, ValueEventListener>?.removeListener() {
    this?.let { (query, listener) -> query.removeEventListener(listener) }
}


// Adds a calendar event for each ticket that has no event with the same title in its time range,
// when the calendar permissions are held
fun setReminders(
    context: Context,
    purchasedTickets: ArrayList<DoPurchasedTicket>
) {
    if (!EasyPermissions.hasPermissions(context, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) return
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // The calendar id is stored as a string and defaults to 1; a non-numeric value makes toLong
    // throw.
    val calendarId = sharedPreferences.getString("calendar", "1")!!.toLong()
    val reminderUnit = sharedPreferences.getString("reminder", "Minutes")!!
    val reminderDuration = sharedPreferences.getString("duration", "15")

    var durationInMinutes:Int

    // The stored unit is compared with localized resource strings. Any unit that matches none of
    // them falls back to 15 minutes whatever the duration says. For example, hours with duration 2
    // gives 120, and days with 3 gives 4320.
    if (reminderUnit == context.getString(R.string.minutes)) {
        durationInMinutes = reminderDuration!!.toInt()
    } else if (reminderUnit == context.getString(R.string.hours)) {
        durationInMinutes = reminderDuration!!.toInt() * 60
    } else if (reminderUnit == context.getString(R.string.days)) {
        durationInMinutes = reminderDuration!!.toInt() * (60 * 24)
    } else if (reminderUnit == context.getString(R.string.weeks)) {
        durationInMinutes = reminderDuration!!.toInt() * ((60 * 24) * 7)
    } else {
        durationInMinutes = 15
    }

    for(ticket in purchasedTickets){

        val eventDTStart = ticket.startsAt
        val eventDTEnd = ticket.endsAt

        // Only the row count of this query is read below, not these columns.
        val projection = Array(4) { "" }
        projection[0] = CalendarContract.Instances.EVENT_ID
        projection[1] = CalendarContract.Instances.BEGIN
        projection[2] = CalendarContract.Instances.END
        projection[3] = CalendarContract.Instances.TITLE

        val selectionArgs = Array(1) { "" }
        selectionArgs[0] = ticket.eventName!!

        // The Instances URI takes begin and end millis as path segments, limiting the search to
        // instances that overlap the ticket's time window.
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // startsAt and endsAt must be non-null here, or !! throws.
        ContentUris.appendId(builder, eventDTStart!!)
        ContentUris.appendId(builder, eventDTEnd!!)

        val eventsCursor =  context.contentResolver.query(builder.build(), projection, CalendarContract.Instances.TITLE + " = ?", selectionArgs, null)

        var eventId: Long = 0

        // An event is created only when no instance with an equal title is in the window.
        // Rerunning with the same tickets therefore adds no duplicates.
        if (eventsCursor!!.count == 0) {

            val eventValues = ContentValues()
            eventValues.put(CalendarContract.Events.DTSTART,eventDTStart)
            eventValues.put(CalendarContract.Events.DTEND,eventDTEnd)
            eventValues.put(CalendarContract.Events.TITLE, ticket.eventName)
            eventValues.put(CalendarContract.Events.DESCRIPTION, "description")
            eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            // The calendar provider needs a time zone for inserted events, so the device default
            // is used.
            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)

            val eventUri = context.contentResolver
                .insert(CalendarContract.Events.CONTENT_URI, eventValues)

            // The new event's id is the last path segment of the returned URI, and it links the
            // reminder to that event.
            eventId = eventUri!!.lastPathSegment!!.toLong()

            val reminderValues = ContentValues()
            // With METHOD_ALERT, MINUTES sets how long before DTSTART the alert fires.
            reminderValues.put(CalendarContract.Reminders.MINUTES, durationInMinutes)
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
            reminderValues.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)

        }
        // The cursor is closed for every ticket, whether or not an event was inserted.
        eventsCursor.close()

    }
}

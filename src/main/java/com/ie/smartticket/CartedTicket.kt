package com.ie.smartticket

import androidx.room.Entity

/**
 * Rows are keyed by user, event and ticket key, so each ticket type of a session has its own row.
 */
@Entity(primaryKeys = ["userId", "eventId", "key"])
data class CartedTicket(
    var userId: String,
    var eventId: String,
    var eventName: String,
    var key: String,
    var type: String,
    var imageUrl: String?,
    var price: Double,
    var sessionId: String,
    var startsAt: Long,
    var endsAt: Long,
    var venue: String,
    var shareLink: String?,
    var description: String?,
    var selectedQuantity: Int = 1
)

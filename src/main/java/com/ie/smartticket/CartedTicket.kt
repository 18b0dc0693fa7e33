package com.ie.smartticket

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by endsAt alone, so a second ticket with equal endsAt replaces the first.
 */
@Entity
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
    @PrimaryKey
    var endsAt: Long,
    var venue: String,
    var shareLink: String?,
    var description: String?,
    var selectedQuantity: Int = 1
)

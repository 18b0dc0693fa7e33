/*
 * Room entity for one purchased ticket, keyed by pushKey, holding owner, purchaser, event session,
 * timing, venue, price and scan state; the DAO reads and deletes these rows by userId.
 */
package com.ie.smartticket

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PurchasedTicket(
    @PrimaryKey
    var pushKey:String, var key:String,
    var userId:String, var ownerFullName:String,
    var ownerEmail:String, var transactionId:String,
    var purchaserId: String, var purchaserFullName: String,
    var eventId:String, var eventName:String,
    var sessionId:String, var startsAt:Long,
    var endsAt:Long, var venue:String,
    var shareLink:String?, var type: String,
    var price:Double, var imageUrl: String,
    var isScanned:Boolean)

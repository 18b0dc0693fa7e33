/*
 * Serializable record of a purchased ticket. It has mutable defaults and an empty constructor so
 * Firebase can build it from database data. Stored fields with no matching property are ignored.
 */
package com.ie.smartticket.datamodels

import com.google.firebase.database.IgnoreExtraProperties

import java.io.Serializable

@IgnoreExtraProperties
class DoPurchasedTicket : Serializable{
    var price: Double = 0.0
    var encryptedTicketCode: String? = null
    var refreshCounter: Int = 0
    /**
     * Most text fields here default to a single space, while sessionId is non-null and empty.
     */
    var pushKey: String? = " "
    var key: String? = " "
    var userId: String? = " "
    var ownerFullName: String? = " "
    var ownerEmail: String? = " "
    var transactionId: String? = " "
    var purchaserId: String? = " "
    var purchaserFullName: String? = " "
    var eventId: String? = " "
    var eventName: String? = " "
    var sessionId: String = ""
    var startsAt: Long? = 0
    var endsAt: Long? = 0
    var venue: String? = " "
    var shareLink: String? = ""
    var type: String? = ""
    var imageUrl: String? = ""
    var isScanned: Boolean = false

    /**
     * No-argument constructor that database mapping needs.
     */
    constructor()
}

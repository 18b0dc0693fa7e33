/*
 * Ticket model for an event that is mapped from the database and can watch its own stock.
 * watchAvailability subscribes to the ticket's quantity under EVENT and pushes "Sold Out" or
 * "Available" into the availability LiveData for observers to read. key must be set before the
 * watch can start. Equality, ordering and hashing all rest on the eventId and key pair alone, so
 * two tickets with the same pair count as one in sets and sorted collections.
 */
package com.ie.smartticket.datamodels

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.EVENT

import java.io.Serializable
import java.util.Objects

@IgnoreExtraProperties
class SelectableTicket : Serializable, Comparable<SelectableTicket> {
    var id: Int = 0
    lateinit var userId: String
    lateinit var key: String
    lateinit var eventId: String
    lateinit var eventName: String
    var sessionId: String = ""
    var startsAt: Long? = 0
    var endsAt: Long? = 0
    var venue: String? = null
    var shareLink: String? = null
    var description: String? = null

    /**
     * This field is left out of database mapping and is filled only by watchAvailability's
     * listener.
     */
    @Exclude
    var availability: MyLiveData? = MyLiveData()
    /**
     * Defaults to 1.
     */
    var selectedQuantity: Int = 1
    var imageUrl: String? = null
    var type: String? = null
    var price: Double = 0.0

    constructor()
    /**
     * This constructor stores name in type. userId, key, eventId and eventName stay unset, and
     * compareTo, equals and hashCode throw until they are assigned.
     */
    constructor(imageUrl: String, name: String, price: Double, startsAt: Long, endsAt: Long, venue: String) {
        this.imageUrl = imageUrl
        this.type = name
        this.price = price
        this.startsAt = startsAt
        this.endsAt = endsAt
        this.venue = venue
    }

    /** The listener that watchAvailability attached, so that a ticket attaches only one. */
    @Transient
    private var availabilityListener: ValueEventListener? = null

    /**
     * Returns false and registers nothing while key is unset. The first successful call attaches
     * a listener, which is not removed here.
     */
    fun watchAvailability(eventKey: String): Boolean {
        // key is needed to build the quantity path.
        if (::key.isInitialized) {
            // The path is EVENT/eventKey/tickets/key/quantity. A repeat call keeps the existing
            // listener and still returns true.
            if (availabilityListener == null) availabilityListener = EVENT.child(eventKey).child("tickets").child(key).child("quantity")
                .addValueEventListener(object: ValueEventListener {
                    override fun onCancelled(p0: DatabaseError) { }

                    override fun onDataChange(p0: DataSnapshot) {
                        // A missing quantity leaves the availability value unchanged.
                        if (p0.value != null) {
                            // The value is parsed through its string form, so 0 or -1 gives "Sold
                            // Out" and 3 gives "Available". Non-numeric text throws
                            // NumberFormatException.
                            if (p0.value.toString().toDouble() <= 0) {
                                availability?.value = "Sold Out"
                            } else {
                                availability?.value = "Available"
                            }
                        }
                    }
                })
            return true
        }
        return false
    }

    /**
     * Sorts by eventId, then by key. The result is 0 exactly when equals would return true.
     */
    override fun compareTo(other: SelectableTicket): Int {
        if (this.eventId.equals(other.eventId) && this.key.equals(other.key)) {
            return 0
        }
        return compareValuesBy(this, other, { it.eventId }, { it.key })
    }


    override fun equals(other: Any?): Boolean {
        if (other is SelectableTicket) {
            if (this.eventId.equals(other.eventId) && this.key.equals(other.key)) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    override fun hashCode(): Int = Objects.hash(eventId, key)

}

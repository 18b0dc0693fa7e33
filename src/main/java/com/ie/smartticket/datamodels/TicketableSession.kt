/*
 * Serializable session with a start and end time and a location map. It has an empty constructor
 * for database mapping and a full one for code. Unknown stored fields are ignored.
 */
package com.ie.smartticket.datamodels

import com.google.firebase.database.IgnoreExtraProperties

import java.io.Serializable
import java.util.HashMap

@IgnoreExtraProperties
class TicketableSession : Serializable {
    var startsAt: Long? = 0
    var endsAt: Long? = 0
    var location: HashMap<String, Any>? = null

    constructor()
    constructor(startsAt: Long, endsAt: Long, location: HashMap<String, Any>) {
        this.startsAt = startsAt
        this.endsAt = endsAt
        this.location = location
    }
}

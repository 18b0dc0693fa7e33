package com.ie.smartticket.models

import com.google.firebase.database.IgnoreExtraProperties

/**
 * Firebase skips stored keys with no matching property, and the empty primary constructor lets it
 * build instances before setting fields.
 */
@IgnoreExtraProperties
class HomeCategory() {

    lateinit var category: String
    var events = ArrayList<Ticketable>()
    lateinit var name: String
    var displayHeight: Float = 0f
    var displayWidth: Float = 0f

    /**
     * Leaves category unset, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor(name: String, displayHeight: Float,
                displayWidth: Float, events: ArrayList<Ticketable>) : this() {
        this.name = name
        this.displayHeight = displayHeight
        this.displayWidth = displayWidth
        this.events = events
    }

}

package com.ie.smartticket.datamodels

import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

/**
 * A comment as written to the database: comment, user and timestamp are the keys its readers use.
 */
class DoComment {
    var type: String = ""
    var comment: String = ""
    /**
     * Attached media; null for a "text" comment.
     */
    var media: HashMap<String, Any>? = null
    var user: User? = null
    var timestamp: Long = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis

    constructor()
    constructor(type: String, comment: String, media: HashMap<String, Any>?, user: User) {
        this.type = type
        this.comment = comment
        this.media = media
        this.user = user
    }
}

package com.ie.smartticket.models

import com.google.firebase.database.DatabaseReference
import com.ie.smartticket.datamodels.User
import java.io.Serializable

class Comment(): Serializable {
    var ref: DatabaseReference? = null
    var timestamp: Long = 0
    /**
     * Reading user or comment before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    lateinit var comment: String
    var replies:HashMap<String,Any> = HashMap()
    var likes:HashMap<String,Any> = HashMap()
    var dislikes:HashMap<String,Any> = HashMap()
}

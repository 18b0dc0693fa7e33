/*
 * User profile with names, email and a profile image map. A companion holds one shared User
 * instance.
 */
package com.ie.smartticket.datamodels

import java.util.HashMap

class User {

    lateinit var userId: String

    /**
     * Each double-underscore field sits beside a plain counterpart and has its own default. The
     * constructors set only the plain ones.
     */
    var __firstName: String = ""
    lateinit var firstName: String

    var __lastName: String = ""
    lateinit var lastName: String

    var __username: String = ""
    lateinit var username: String
    var __email: String? = null
    var email: String? = null

    var profileImage: HashMap<String, Any>? = null

    /**
     * Leaves userId and the three lateinit name fields unset.
     */
    constructor()
    constructor(firstName: String, lastName: String, userName: String, email: String) {
        this.firstName = firstName
        this.lastName = lastName
        this.username = userName
        this.email = email

    }

    /**
     * email stays null here.
     */
    constructor(firstName: String, lastName: String, userName: String) {
        this.firstName = firstName
        this.lastName = lastName
        this.username = userName
    }

    companion object {
        /**
         * Shared across the process and starts as null, so readers must check it.
         */
        var user: User? = null
    }

}

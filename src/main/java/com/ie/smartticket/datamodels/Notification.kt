/*
 * Plain mutable notification record. createdOn starts at 1, not zero.
 */
package com.ie.smartticket.datamodels

class Notification {
    var shareId: String? = null
    var transactionId: String? = null
    var createdOn = 1L
    var dateTime: String = ""
    var title: String = ""
    var body: String = ""
    var type: String = ""

    constructor()
}

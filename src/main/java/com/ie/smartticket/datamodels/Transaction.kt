/*
 * Mutable record of a payment transaction: network, reference, user, email, customer number,
 * optional voucher and amount.
 */
package com.ie.smartticket.datamodels

class Transaction {

    lateinit var nw: String
    lateinit var reference: String
    lateinit var userId: String
    lateinit var email: String
    lateinit var customer_number: String
    var voucher_code: String? = null
    var amount: Double = 0.0

    /**
     * Leaves the five lateinit fields unset, and reading one before it is assigned throws.
     */
    constructor()
    /**
     * Sets every field except voucher_code, which stays null.
     */
    constructor(
        userId: String,
        email: String,
        customer_number: String,
        amount: Double,
        reference: String,
        nw: String
    ) {
        this.userId = userId
        this.email = email
        this.customer_number = customer_number
        this.amount = amount
        this.reference = reference
        this.nw = nw
    }

}

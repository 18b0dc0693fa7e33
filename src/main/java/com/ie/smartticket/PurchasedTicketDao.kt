package com.ie.smartticket

interface PurchasedTicketDao{

    suspend fun insertPurchasedTickets(purchasedTicket: List<PurchasedTicket>)

    suspend fun getPurchasedTickets(userId: String) : List<PurchasedTicket>

    /**
     * Unlike insert and get, this is not a suspend function.
     */
    fun deletePurchasedTickets(userId: String)
}

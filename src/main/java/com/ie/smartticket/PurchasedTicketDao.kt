/*
 * Room DAO for stored PurchasedTicket rows, read and cleared per userId.
 */
package com.ie.smartticket

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PurchasedTicketDao{

    /**
     * REPLACE makes a row with an existing pushKey overwrite the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPurchasedTickets(purchasedTicket: List<PurchasedTicket>)

    @Query("SELECT * FROM PurchasedTicket WHERE userId = :userId")
    suspend fun getPurchasedTickets(userId: String) : List<PurchasedTicket>

    /**
     * Not suspend, so callers must run it off the main thread.
     */
    @Query("DELETE FROM PurchasedTicket WHERE userId = :userId")
    fun deletePurchasedTickets(userId: String)
}

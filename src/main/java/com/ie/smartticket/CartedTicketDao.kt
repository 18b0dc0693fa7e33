/*
 * Room DAO for cart rows, which are read and cleared per user, overwritten on insert and deleted
 * by composite key.
 */
package com.ie.smartticket

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CartedTicketDao {
    /**
     * This query does not suspend, so callers must run it off the main thread.
     */
    @Query("DELETE FROM CartedTicket WHERE userId = :userId")
    fun deleteCartedTickets(userId: String)

    @Query("SELECT * FROM CartedTicket WHERE userId = :userId")
    suspend fun getCartedItems(userId: String): List<CartedTicket>

    /**
     * A ticket whose user, event and key are already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCartItems(cartedTicket: List<CartedTicket>)

    /**
     * Returns the count of rows matched by primary key, or zero if the row is absent.
     */
    @Delete
    suspend fun removeCartedItem(cartedTicket: CartedTicket): Int
}

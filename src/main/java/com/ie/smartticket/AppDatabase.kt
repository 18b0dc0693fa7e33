/*
 * Keeps one Room database per process for purchased and carted tickets, reached through
 * getDatabase and its two DAO accessors.
 */
package com.ie.smartticket

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [PurchasedTicket::class, CartedTicket::class], version = 3, exportSchema = false)
@TypeConverters(PurchasedTicketConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun purchasedTicketDao(): PurchasedTicketDao
    abstract fun cartedTicketDao(): CartedTicketDao

    companion object {
        /**
         * Volatile lets threads that skip the lock see an instance published under it.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding an activity; a version
                // change with no migration path drops and recreates the tables.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "SmartTicket_Database"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }
    }
}

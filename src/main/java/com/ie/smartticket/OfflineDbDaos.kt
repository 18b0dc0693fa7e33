package com.ie.smartticket

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Adds the cart quantity column when moving the schema from version 2 to 3
val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default to add a NOT NULL column to existing rows. 1 matches the entity
        // default.
        database.execSQL(
            "ALTER TABLE CartedTicket ADD COLUMN selectedQuantity INTEGER NOT NULL DEFAULT 1"
        )
    }
}

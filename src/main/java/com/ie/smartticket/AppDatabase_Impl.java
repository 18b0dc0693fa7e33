/*
 * Builds the SQLite open helper for the ticket database and hands out its two DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 3 that creates, drops and
 * validates the PurchasedTicket and CartedTicket tables, and passes each lifecycle event on to any
 * callbacks registered on the builder. createInvalidationTracker names the same two tables, so
 * observers hear of writes to them. Each DAO accessor builds its implementation once and passes
 * this database to it, so every DAO works through the same database object. clearAllTables empties
 * both tables in one transaction and then compacts the file.
 */
package com.ie.smartticket;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of AppDatabase, found by Room.databaseBuilder under this name. It creates the
 * PurchasedTicket and CartedTicket tables at version 3 and checks their columns on every open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so a thread that sees a non-null value in the unlocked check of purchasedTicketDao()
  // also sees a fully built DAO.
  private volatile PurchasedTicketDao _purchasedTicketDao;

  // Volatile for the same double-checked lazy creation as the purchased ticket DAO.
  private volatile CartedTicketDao _cartedTicketDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 3 is the schema version Room compares with the version on disk to decide
    // between creating, migrating or just opening. The first hash passed after the delegate is the
    // identity hash that createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pushKey alone is the primary key, so two purchased tickets with the same pushKey cannot
        // both be stored. shareLink is the only nullable column. The boolean isScanned is stored
        // as INTEGER and price as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PurchasedTicket` (`pushKey` TEXT NOT NULL, `key` TEXT NOT NULL, `userId` TEXT NOT NULL, `ownerFullName` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `purchaserId` TEXT NOT NULL, `purchaserFullName` TEXT NOT NULL, `eventId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `startsAt` INTEGER NOT NULL, `endsAt` INTEGER NOT NULL, `venue` TEXT NOT NULL, `shareLink` TEXT, `type` TEXT NOT NULL, `price` REAL NOT NULL, `imageUrl` TEXT NOT NULL, `isScanned` INTEGER NOT NULL, PRIMARY KEY(`pushKey`))");
        // The composite key (userId, eventId, key) allows one cart row per user, event and ticket
        // key. imageUrl, shareLink and description are the nullable columns here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CartedTicket` (`userId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `imageUrl` TEXT, `price` REAL NOT NULL, `sessionId` TEXT NOT NULL, `startsAt` INTEGER NOT NULL, `endsAt` INTEGER NOT NULL, `venue` TEXT NOT NULL, `shareLink` TEXT, `description` TEXT, `selectedQuantity` INTEGER NOT NULL, PRIMARY KEY(`userId`, `eventId`, `key`))");
        // Room keeps the schema identity in a single row of this table, with id 42, which the
        // INSERT OR REPLACE below overwrites.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash below must equal the one handed to RoomOpenHelper, or the next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0658251cdeece89ca9d017944ffea8d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for a destructive migration: the data in both tables is lost, and
        // createAllTables then rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `PurchasedTicket`");
        _db.execSQL("DROP TABLE IF EXISTS `CartedTicket`");
        // mCallbacks is null when the builder was given no callbacks, so every notification loop
        // checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both already see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content sync triggers before a migration runs. Neither table here is
        // an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns, compared with the real table on every open. The fourth Column argument
        // is the 1-based position in the primary key, or 0 when the column is not part of it. The
        // third argument is true for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPurchasedTicket = new HashMap<String, TableInfo.Column>(19);
        _columnsPurchasedTicket.put("pushKey", new TableInfo.Column("pushKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("ownerFullName", new TableInfo.Column("ownerFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("purchaserId", new TableInfo.Column("purchaserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("purchaserFullName", new TableInfo.Column("purchaserFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("startsAt", new TableInfo.Column("startsAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("endsAt", new TableInfo.Column("endsAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("venue", new TableInfo.Column("venue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchasedTicket.put("isScanned", new TableInfo.Column("isScanned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchasedTicket = new TableInfo("PurchasedTicket", _columnsPurchasedTicket, _foreignKeysPurchasedTicket, _indicesPurchasedTicket);
        // Reads the actual columns, foreign keys and indices from SQLite. equals compares all of
        // them, so a changed type, nullability or key position makes the check fail.
        final TableInfo _existingPurchasedTicket = TableInfo.read(_db, "PurchasedTicket");
        // A mismatch returns failure with the expected and found schemas in the message, and Room
        // then refuses the open with that text.
        if (! _infoPurchasedTicket.equals(_existingPurchasedTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchasedTicket(com.ie.smartticket.PurchasedTicket).\n"
                  + " Expected:\n" + _infoPurchasedTicket + "\n"
                  + " Found:\n" + _existingPurchasedTicket);
        }
        final HashMap<String, TableInfo.Column> _columnsCartedTicket = new HashMap<String, TableInfo.Column>(14);
        // Key positions 1, 2 and 3 on userId, eventId and key match the order of the composite
        // PRIMARY KEY in createAllTables. Swapping two of them would fail validation.
        _columnsCartedTicket.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("key", new TableInfo.Column("key", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("startsAt", new TableInfo.Column("startsAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("endsAt", new TableInfo.Column("endsAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("venue", new TableInfo.Column("venue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("shareLink", new TableInfo.Column("shareLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartedTicket.put("selectedQuantity", new TableInfo.Column("selectedQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartedTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartedTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartedTicket = new TableInfo("CartedTicket", _columnsCartedTicket, _foreignKeysCartedTicket, _indicesCartedTicket);
        final TableInfo _existingCartedTicket = TableInfo.read(_db, "CartedTicket");
        if (! _infoCartedTicket.equals(_existingCartedTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "CartedTicket(com.ie.smartticket.CartedTicket).\n"
                  + " Expected:\n" + _infoCartedTicket + "\n"
                  + " Found:\n" + _existingCartedTicket);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0658251cdeece89ca9d017944ffea8d9", "7593d651391a3f293a795264d2263947");
    // configuration.name is the file name from the builder. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so it decides which SQLite implementation
    // runs these callbacks.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty, and the tracker watches
    // only the two table names given here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PurchasedTicket","CartedTicket");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, on failure,
      // neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PurchasedTicket`");
      _db.execSQL("DELETE FROM `CartedTicket`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even after a failed delete. A full checkpoint moves WAL
      // content into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO uses a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to an empty list of required converters, so no converter has to be
    // supplied to the builder for them.
    _typeConvertersMap.put(PurchasedTicketDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CartedTicketDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and, below, no auto-migrations. Moving from an older version
    // therefore relies on migrations given to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the unlocked read covers the usual case, and the second check inside
  // the lock stops two threads from each creating a DAO.
  @Override
  public PurchasedTicketDao purchasedTicketDao() {
    if (_purchasedTicketDao != null) {
      return _purchasedTicketDao;
    } else {
      synchronized(this) {
        if(_purchasedTicketDao == null) {
          _purchasedTicketDao = new PurchasedTicketDao_Impl(this);
        }
        return _purchasedTicketDao;
      }
    }
  }

  // Locks on this database object, like purchasedTicketDao(), so the two lazy creations never run
  // at the same time.
  @Override
  public CartedTicketDao cartedTicketDao() {
    if (_cartedTicketDao != null) {
      return _cartedTicketDao;
    } else {
      synchronized(this) {
        if(_cartedTicketDao == null) {
          _cartedTicketDao = new CartedTicketDao_Impl(this);
        }
        return _cartedTicketDao;
      }
    }
  }
}

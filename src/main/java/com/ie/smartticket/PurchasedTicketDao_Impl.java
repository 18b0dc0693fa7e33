/*
 * Reads and writes the PurchasedTicket table for one user at a time. The constructor compiles the
 * insert adapter and the delete statement once, and every call reuses them. Inserting a list and
 * reading a user's tickets are suspend functions: CoroutinesRoom runs them off the caller and
 * resumes the given continuation with the result. Deleting a user's tickets blocks the calling
 * thread. Reads build a PurchasedTicket from each cursor row, matching columns by name.
 */
package com.ie.smartticket;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the PurchasedTicket table. Every write here runs in its own transaction, so a
 * failure leaves no partial change behind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchasedTicketDao_Impl implements PurchasedTicketDao {
  // The database that AppDatabase_Impl passes in. Every transaction and query here goes through
  // it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding. It is built once and shared by all
  // inserts.
  private final EntityInsertionAdapter<PurchasedTicket> __insertionAdapterOfPurchasedTicket;

  // A compiled statement reused across calls. Each acquire() must be paired with release(), or the
  // next call has to compile a fresh copy.
  private final SharedSQLiteStatement __preparedStmtOfDeletePurchasedTickets;

  public PurchasedTicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchasedTicket = new EntityInsertionAdapter<PurchasedTicket>(__db) {
      @Override
      public String createQuery() {
        // A row with a stored pushKey overwrites that row. Placeholders 1 to 19 follow this column
        // order, and bind() uses the same indexes.
        return "INSERT OR REPLACE INTO `PurchasedTicket` (`pushKey`,`key`,`userId`,`ownerFullName`,`ownerEmail`,`transactionId`,`purchaserId`,`purchaserFullName`,`eventId`,`eventName`,`sessionId`,`startsAt`,`endsAt`,`venue`,`shareLink`,`type`,`price`,`imageUrl`,`isScanned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchasedTicket value) {
        // Each String is bound as NULL when it is null. The table allows NULL only in shareLink
        // (index 15), so a null in any other string column fails the insert with a NOT NULL
        // constraint error.
        if (value.getPushKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPushKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getOwnerFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerFullName());
        }
        if (value.getOwnerEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwnerEmail());
        }
        if (value.getTransactionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransactionId());
        }
        if (value.getPurchaserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPurchaserId());
        }
        if (value.getPurchaserFullName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPurchaserFullName());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventName());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSessionId());
        }
        // Timestamps are primitive longs, so they are bound directly with no null check.
        stmt.bindLong(12, value.getStartsAt());
        stmt.bindLong(13, value.getEndsAt());
        if (value.getVenue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVenue());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShareLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // Price is bound as a double into the REAL column.
        stmt.bindDouble(17, value.getPrice());
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        // SQLite has no boolean type, so isScanned is stored as 1 or 0. getPurchasedTickets reads
        // any non-zero value back as true.
        final int _tmp;
        _tmp = value.isScanned() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__preparedStmtOfDeletePurchasedTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchasedTicket WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPurchasedTickets(final List<PurchasedTicket> purchasedTicket,
      Continuation<? super Unit> continuation) {
    // The true flag runs the block on Room's transaction executor and suspends the caller until it
    // finishes. The value returned from here is the coroutine result, or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole list one unit. For example, if the third of
        // five tickets fails, the first two are rolled back as well.
        __db.beginTransaction();
        try {
          // Binds and runs the statement once per ticket, in list order. An empty list writes
          // nothing.
          __insertionAdapterOfPurchasedTicket.insert(purchasedTicket);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deletePurchasedTickets(final String userId) {
    // Prevents this blocking delete from running inside a suspending transaction, where it could
    // deadlock waiting for the connection.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchasedTickets.acquire();
    // A null userId binds NULL. Because "userId = NULL" is never true in SQL, that call deletes no
    // rows.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends and the statement is released in finally, so a failed delete still
      // rolls back and still hands the statement back for reuse.
      __db.endTransaction();
      __preparedStmtOfDeletePurchasedTickets.release(_stmt);
    }
  }

  @Override
  public Object getPurchasedTickets(final String userId,
      Continuation<? super List<PurchasedTicket>> continuation) {
    final String _sql = "SELECT * FROM PurchasedTicket WHERE userId = ?";
    // The query object comes from Room's pool with one argument slot. It is returned by the
    // release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound on the calling thread before the query is queued. As with the delete,
    // a null userId matches no rows and gives an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The false flag runs the read on the query executor without opening a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PurchasedTicket>>() {
      @Override
      public List<PurchasedTicket> call() throws Exception {
        // No cancellation signal is passed, so cancelling the coroutine does not stop a query that
        // is already running.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop, so the order of columns in
          // SELECT * does not matter. A missing column throws here instead of reading wrong data.
          final int _cursorIndexOfPushKey = CursorUtil.getColumnIndexOrThrow(_cursor, "pushKey");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOwnerFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFullName");
          final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfPurchaserId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaserId");
          final int _cursorIndexOfPurchaserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaserFullName");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAt");
          final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAt");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfIsScanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isScanned");
          // The list is sized from the row count. With no matching rows, the loop never runs and
          // an empty list is returned.
          final List<PurchasedTicket> _result = new ArrayList<PurchasedTicket>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchasedTicket _item;
            final String _tmpPushKey;
            _tmpPushKey = _cursor.getString(_cursorIndexOfPushKey);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpOwnerFullName;
            _tmpOwnerFullName = _cursor.getString(_cursorIndexOfOwnerFullName);
            final String _tmpOwnerEmail;
            _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
            final String _tmpTransactionId;
            _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            final String _tmpPurchaserId;
            _tmpPurchaserId = _cursor.getString(_cursorIndexOfPurchaserId);
            final String _tmpPurchaserFullName;
            _tmpPurchaserFullName = _cursor.getString(_cursorIndexOfPurchaserFullName);
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final long _tmpStartsAt;
            _tmpStartsAt = _cursor.getLong(_cursorIndexOfStartsAt);
            final long _tmpEndsAt;
            _tmpEndsAt = _cursor.getLong(_cursorIndexOfEndsAt);
            final String _tmpVenue;
            _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            final String _tmpShareLink;
            _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsScanned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsScanned);
            // Any non-zero value reads as true, so 1 and, for example, 5 both mean scanned.
            _tmpIsScanned = _tmp != 0;
            // The arguments follow the constructor's parameter order, which here matches the
            // table's column order.
            _item = new PurchasedTicket(_tmpPushKey,_tmpKey,_tmpUserId,_tmpOwnerFullName,_tmpOwnerEmail,_tmpTransactionId,_tmpPurchaserId,_tmpPurchaserFullName,_tmpEventId,_tmpEventName,_tmpSessionId,_tmpStartsAt,_tmpEndsAt,_tmpVenue,_tmpShareLink,_tmpType,_tmpPrice,_tmpImageUrl,_tmpIsScanned);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping a row throws, so the cursor is closed and the pooled query is
          // always returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

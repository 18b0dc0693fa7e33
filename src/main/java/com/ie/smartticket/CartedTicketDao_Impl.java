/*
 * Stores and reads cart entries of CartedTicket in a Room database through four operations: a
 * batch upsert, deleting one entry, deleting every entry for a user, and a per-user query. The
 * constructor prepares three reusable statements bound to the same database, and each method binds
 * its arguments in the exact placeholder order of its SQL. Three methods take a Continuation and
 * hand a Callable to CoroutinesRoom.execute, so the work runs off the calling coroutine and the
 * result comes back through it. deleteCartedTickets blocks on the calling thread instead. Every
 * write runs inside a begin, setTransactionSuccessful and end sequence, so a failure leaves the
 * table unchanged.
 */
package com.ie.smartticket;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartedTicketDao_Impl implements CartedTicketDao {
  // Database used by every adapter, statement and transaction in this class; all of them must
  // point at this one instance for the transactions to cover them.
  private final RoomDatabase __db;

  // Upserts whole rows. Its bind step fills all fourteen columns, so a field added to CartedTicket
  // needs both the column list and the binding updated together.
  private final EntityInsertionAdapter<CartedTicket> __insertionAdapterOfCartedTicket;

  // Removes one row matched on userId, eventId and key; the other fields of the passed ticket are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<CartedTicket> __deletionAdapterOfCartedTicket;

  // One compiled DELETE reused across calls to deleteCartedTickets; each use must pair acquire
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCartedTickets;

  public CartedTicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCartedTicket = new EntityInsertionAdapter<CartedTicket>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with a unique or primary key constraint of the
        // table replaces the old row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `CartedTicket` (`userId`,`eventId`,`eventName`,`key`,`type`,`imageUrl`,`price`,`sessionId`,`startsAt`,`endsAt`,`venue`,`shareLink`,`description`,`selectedQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartedTicket value) {
        // Placeholder numbers follow the column order in the INSERT above: userId is ?1, price is
        // ?7, startsAt is ?9 and selectedQuantity is ?14. Nullable strings are bound as NULL
        // rather than passing null to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        // price, startsAt, endsAt and selectedQuantity are primitives, so they need no null check
        // and are written as numbers.
        stmt.bindDouble(7, value.getPrice());
        if (value.getSessionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSessionId());
        }
        stmt.bindLong(9, value.getStartsAt());
        stmt.bindLong(10, value.getEndsAt());
        if (value.getVenue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVenue());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShareLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        stmt.bindLong(14, value.getSelectedQuantity());
      }
    };
    this.__deletionAdapterOfCartedTicket = new EntityDeletionOrUpdateAdapter<CartedTicket>(__db) {
      @Override
      public String createQuery() {
        // A null bound here becomes a comparison with NULL, which SQL never treats as equal, so a
        // ticket with a null userId, eventId or key deletes nothing.
        return "DELETE FROM `CartedTicket` WHERE `userId` = ? AND `eventId` = ? AND `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartedTicket value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteCartedTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every cart row for one user; a null userId matches no rows for the same reason
        // as in the single-item delete.
        final String _query = "DELETE FROM CartedTicket WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertCartItems(final List<CartedTicket> cartedTicket,
      Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom treat the work as a write transaction, and the Callable's
    // result is returned through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If any row fails to bind or insert,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back. An empty
        // list writes nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCartedTicket.insert(cartedTicket);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeCartedItem(final CartedTicket cartedTicket,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows were deleted: 0 when the item was already gone, 1 when it
          // matched.
          int _total = __deletionAdapterOfCartedTicket.handle(cartedTicket);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteCartedTickets(final String userId) {
    // Throws if the caller is inside a suspending Room transaction, because this method runs its
    // own blocking transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound for each call and given back in the finally block after the
    // transaction ends, so later calls can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCartedTickets.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether anything was
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCartedTickets.release(_stmt);
    }
  }

  @Override
  public Object getCartedItems(final String userId,
      Continuation<? super List<CartedTicket>> continuation) {
    final String _sql = "SELECT * FROM CartedTicket WHERE userId = ?";
    // Pooled query object with one argument slot; it is released in the Callable's finally block,
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false marks this work as a read, not a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CartedTicket>>() {
      @Override
      public List<CartedTicket> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once before the loop, so the column order returned by
          // SELECT * does not matter. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAt");
          final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAt");
          final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedQuantity");
          // When no rows match, the result is an empty list, never null.
          final List<CartedTicket> _result = new ArrayList<CartedTicket>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartedTicket _item;
            final String _tmpUserId;
            // getString returns null for a NULL column, matching the nullable strings bound on
            // insert.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpEventName;
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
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
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpSelectedQuantity;
            _tmpSelectedQuantity = _cursor.getInt(_cursorIndexOfSelectedQuantity);
            // Arguments must stay in the constructor's parameter order. Swapping two String
            // fields, such as eventId and key, would compile but put values in the wrong fields.
            _item = new CartedTicket(_tmpUserId,_tmpEventId,_tmpEventName,_tmpKey,_tmpType,_tmpImageUrl,_tmpPrice,_tmpSessionId,_tmpStartsAt,_tmpEndsAt,_tmpVenue,_tmpShareLink,_tmpDescription,_tmpSelectedQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes before the query goes back to its pool, and both steps run even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}

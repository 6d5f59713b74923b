/*
 * Implements the FavoriteRecords data-access interface with explicit SQL against one RoomDatabase.
 * The constructor builds reusable statement adapters. Each write method wraps one of them in an
 * explicit transaction and returns the outcome through a Guava ListenableFuture. Each read method
 * returns LiveData that reruns a fixed, pre-bound query whenever the FavoriteRecords table is
 * invalidated. Writes and reads share only the database field and the objects built in the
 * constructor. All four reads map the columns recordID, timeStamp and record, by position 0 to 2,
 * into Record objects rather than FavoriteRecords.
 */
package com.mibelix.input.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Record;

import com.google.common.util.concurrent.ListenableFuture;
import com.mibelix.input.network.bean.FavoriteRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteRecordsDaoImpl implements FavoriteRecordsDao {
  // Shared by every adapter and statement below, and the source of the invalidation tracker that
  // drives the LiveData reads.
  private final RoomDatabase database;

  // Compiled once and reused for every insert; bind fills the three placeholders from the entity
  // in column order.
  private final EntityInsertionAdapter<FavoriteRecords> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<FavoriteRecords> updateAdapter;

  // Each acquire of these shared statements is paired with a release in a finally block, so the
  // compiled statement can be handed out again to the next call.
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  public FavoriteRecordsDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FavoriteRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a recordID of 0 into NULL, so an entity with recordID 0 is inserted
        // without a key value of its own while any other id is written as given; OR REPLACE
        // removes an existing row that clashes on a unique key before inserting.
        return "INSERT OR REPLACE INTO `FavoriteRecords` (`recordID`,`timeStamp`,`record`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        // record is the only nullable column bound here, and it goes through bindNull because
        // bindString on Android SQLite statements does not accept null.
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on recordID alone, so only the key of the passed entity matters and its other
        // fields are ignored.
        return "DELETE FROM `FavoriteRecords` WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoriteRecords>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // recordID appears in both SET and WHERE with the same value bound at indexes 1 and 4, so
        // the row is found by its id and the key is rewritten to itself; OR ABORT makes a
        // constraint failure throw and undo this statement.
        return "UPDATE OR ABORT `FavoriteRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ? WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        statement.bindLong(4, entity.recordID);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from FavoriteRecords";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from FavoriteRecords where recordID = ?";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> insert(final FavoriteRecords favorite) {
    // The true flag sends the callable to the database's transaction executor instead of running
    // it on the caller's thread; the future completes with the callable's result or fails with
    // whatever it throws.
    return androidx.room.guava.GuavaRoom.createListenableFuture(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally; on an exception
        // endTransaction in finally rolls the insert back and the future fails.
        database.beginTransaction();
        try {
          // Yields the rowid of the row just written.
          final Long _result = insertionAdapter.insertAndReturnId(favorite);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final FavoriteRecords favorite) {
    return androidx.room.guava.GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns how many rows were deleted, 0 when no row has that recordID.
          final int _result = deletionAdapter.handle(favorite);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final FavoriteRecords favorite) {
    return androidx.room.guava.GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the number of rows changed, 0 when no row has the entity's recordID; an update
          // never creates a row.
          final int _result = updateAdapter.handle(favorite);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteAll() {
    return androidx.room.guava.GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released after it ends, so the
        // nested finally blocks undo the two steps in reverse order even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows were removed, for example 0 on an already
            // empty table.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteByRecordId(final long id) {
    return androidx.room.guava.GuavaRoom.createListenableFuture(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // The same compiled statement serves every call, so each call binds its own id before the
        // transaction begins.
        _stmt.bindLong(1, id);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByIdStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<List<Record>> getAllRecords() {
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords";
    // Takes a query object from a shared pool; it is held for the whole life of the returned
    // LiveData and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the FavoriteRecords table: a committed write to it reruns the callable and
    // posts the new list; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        // The last two arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Presized from getCount so the loop never grows the list; an empty table gives an empty
          // list, never null.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            // A NULL record column stays null in recordText rather than becoming an empty string.
            if (_cursor.isNull(2)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping rows does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is garbage-collected, because the
        // LiveData may rerun it at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Record>> getRecordsPage(final long start,
      final long queryQuantity) {
    // Newest first: start 20 and queryQuantity 10 yield the 21st to 30th most recent favorites.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // LIMIT precedes OFFSET in this SQL, so queryQuantity fills index 1 and start fills index 2.
    _statement.bindLong(_argIndex, queryQuantity);
    _argIndex = 2;
    // Arguments are bound once here, so the LiveData keeps returning the same window as rows
    // shift; another page needs another call.
    _statement.bindLong(_argIndex, start);
    return database.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Record>> getRecords(final long start,
      final long queryQuantity) {
    // Returns the same rows as getRecordsPage for the same arguments; only the SQL form of the
    // window differs.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // "limit ?, ?" puts the offset first: index 1 is start and index 2 is queryQuantity, the
    // reverse of getRecordsPage.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Record>> getRecentRecords(final long queryQuantity) {
    // queryQuantity 5 returns the five latest favorites; SQLite treats a negative limit as no
    // limit and returns every row.
    final String _sql = "select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[] {"FavoriteRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(0);
            _item.timeStamp = _cursor.getLong(1);
            if (_cursor.isNull(2)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(2);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because each bound or read column is a long or a String, so no type converter is
    // needed.
    return Collections.emptyList();
  }
}

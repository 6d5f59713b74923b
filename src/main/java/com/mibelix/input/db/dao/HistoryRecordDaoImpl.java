/*
 * Stores and reads `HistoryRecords` rows through Room. The constructor prepares four statement
 * helpers against one `RoomDatabase`: insert-or-replace, delete by key, update by key, and a
 * shared delete-by-id statement. Every read selects only `recordID`, `timeStamp` and `record`, and
 * maps each row into a `Record`. `LiveData` readers keep their bound query and re-run it whenever
 * the invalidation tracker reports a change to `HistoryRecords`, so a write made through any
 * method here re-emits results to active observers. Synchronous readers run on the calling thread
 * and release their query at once. Writes run inside an explicit transaction, and most of them
 * return a `ListenableFuture` built by `GuavaRoom`.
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
import androidx.room.guava.GuavaRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import app.entity.Record;

import com.mibelix.input.network.bean.HistoryRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryRecordDaoImpl implements HistoryRecordsDao {
  /**
   * Shared by every adapter, query and transaction below; all statements are compiled against this
   * one database.
   */
  private final RoomDatabase database;

  /**
   * Used by both `insert` and `insertRecord`, so both share the same replace-on-conflict
   * behaviour.
   */
  private final EntityInsertionAdapter<HistoryRecords> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<HistoryRecords> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<HistoryRecords> updateAdapter;

  /**
   * A reusable compiled statement that `deleteRecordById` acquires and releases around each call,
   * rather than compiling SQL every time.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  public HistoryRecordDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<HistoryRecords>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // `nullif(?, 0)` binds NULL instead of 0 for the key, so an entity whose `recordID` is 0
        // is written without an explicit id, while, e.g., a `recordID` of 7 is written as 7. `OR
        // REPLACE` makes a row that clashes with an existing one overwrite it instead of failing.
        return "INSERT OR REPLACE INTO `HistoryRecords` (`recordID`,`timeStamp`,`record`,`type`,`json`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HistoryRecords entity) {
        // Parameter indices are 1-based and follow the column order of the insert query: id,
        // timeStamp, record, type, json.
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        // The nullable string fields are bound as explicit NULL when absent, so a null `record` or
        // `json` is stored as SQL NULL.
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        statement.bindLong(4, entity.type);
        if (entity.json == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.json);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HistoryRecords>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is matched, so every other field of the passed entity is ignored when
        // deleting.
        return "DELETE FROM `HistoryRecords` WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryRecords>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // `OR ABORT` makes a constraint conflict abort the statement, which raises an exception
        // out of `update`. `recordID` is both set and matched, so it is written back with the same
        // value.
        return "UPDATE OR ABORT `HistoryRecords` SET `recordID` = ?,`timeStamp` = ?,`record` = ?,`type` = ?,`json` = ? WHERE `recordID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HistoryRecords entity) {
        statement.bindLong(1, entity.recordID);
        statement.bindLong(2, entity.timeStamp);
        if (entity.record == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.record);
        }
        statement.bindLong(4, entity.type);
        if (entity.json == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.json);
        }
        // The sixth parameter is the WHERE key, so the row chosen is the one whose id equals the
        // entity's `recordID`; if no row has that id, nothing changes and the count is 0.
        statement.bindLong(6, entity.recordID);
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Has the same effect as `deleteAdapter`, but takes a bare id, so callers need no entity.
        final String _query = "delete from HistoryRecords where recordID = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The queried columns are plain integers and text, so no type converters are needed.
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Record>> getLatestRecords(final long queryQuantity) {
    // Newest first, with the count capped by the limit; e.g. a `queryQuantity` of 20 yields at
    // most the 20 rows with the largest `timeStamp`. In SQLite a negative limit means no cap.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?";
    // The acquired query stays bound for the whole lifetime of the returned `LiveData`, because
    // the tracker may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryQuantity);
    // The `false` argument marks the query as not run inside a transaction. The callable is
    // re-invoked each time `HistoryRecords` is invalidated while the `LiveData` is observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Fixed indices are valid because the SELECT lists exactly these three columns in this
          // order.
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          // Presizing to the row count avoids regrowth; an empty table yields an empty list, not
          // null.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // `record` may be NULL (the insert binds NULL for a null string), so it is checked
            // before being read as text.
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(_cursorIndexOfRecord);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in `finally` frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage-collected, since re-runs
      // triggered by table changes reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Record> getRecordById(final long recordID) {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where recordID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordID);
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<Record>() {
      @Override
      @Nullable
      public Record call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final Record _result;
          // Only the first matching row is read; when no row has the id, the callable returns
          // null, so observers receive null.
          if (_cursor.moveToFirst()) {
            _result = new Record();
            _result.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _result.recordText = null;
            } else {
              _result.recordText = _cursor.getString(_cursorIndexOfRecord);
            }
          } else {
            _result = null;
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
  public LiveData<List<Record>> getLatestByType(final int type,
      final long queryQuantity) {
    // Same as `getLatestRecords` but filtered by `type`; the two parameters bind in query order,
    // type first and then the limit.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(_cursorIndexOfRecord);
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
  public List<Record> getRecordsByTypeSync(final int type,
      final long queryQuantity) {
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    // Room's guard against being called from a suspending transaction context; it runs before the
    // blocking query.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = 0;
      final int _cursorIndexOfTimeStamp = 1;
      final int _cursorIndexOfRecord = 2;
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _item.recordText = null;
        } else {
          _item.recordText = _cursor.getString(_cursorIndexOfRecord);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the `LiveData` variants, this query is used once, so it is released together with
      // the cursor as soon as the read ends.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Record>> getRecordsByTypeRangeLive(final int type,
      final long start, final long queryQuantity) {
    // In SQLite's `LIMIT a, b` form, `a` is the offset and `b` the count. For example, start 20
    // and quantity 10 skips the 20 newest rows of that type and returns the next 10.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(_cursorIndexOfRecord);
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
  public List<Record> getRecordsByTypeRange(final int type, final long start,
      final long queryQuantity) {
    // The same paging as `getRecordsByTypeRangeLive`, but it runs on the calling thread and
    // returns a plain list.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords where type = ? order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, queryQuantity);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRecordID = 0;
      final int _cursorIndexOfTimeStamp = 1;
      final int _cursorIndexOfRecord = 2;
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _item.recordText = null;
        } else {
          _item.recordText = _cursor.getString(_cursorIndexOfRecord);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Record>> getAllRecords() {
    // There is no ORDER BY, so the row order is whatever SQLite returns, and there is no cap on
    // the row count.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords";
    // Zero arguments are declared because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(_cursorIndexOfRecord);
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
  public LiveData<List<Record>> getRecordsPaged(final long start,
      final long queryQuantity) {
    // Here the count comes before the offset (`LIMIT count OFFSET start`), so `queryQuantity`
    // binds first and `start` second; this is the reverse of the binding order in
    // `getRecordsRange`, though the result is the same.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryQuantity);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(_cursorIndexOfRecord);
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
  public LiveData<List<Record>> getRecordsRange(final long start,
      final long queryQuantity) {
    // The comma form takes the offset first, so `start` binds to parameter 1; start 0 and quantity
    // 5 returns the five newest rows.
    final String _sql = "select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, queryQuantity);
    return database.getInvalidationTracker().createLiveData(new String[]{"HistoryRecords"}, false, new Callable<List<Record>>() {
      @Override
      @Nullable
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRecordID = 0;
          final int _cursorIndexOfTimeStamp = 1;
          final int _cursorIndexOfRecord = 2;
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            _item.recordId = _cursor.getInt(_cursorIndexOfRecordID);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfRecord)) {
              _item.recordText = null;
            } else {
              _item.recordText = _cursor.getString(_cursorIndexOfRecord);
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
  public ListenableFuture<Long> insert(final HistoryRecords records) {
    // The `true` flag runs the callable on Room's transaction executor. The future completes with
    // the callable's result, or fails with its exception.
    return GuavaRoom.createListenableFuture(database, true, () -> {
      database.beginTransaction();
      try {
        // This returns the rowid of the inserted row, or of the replacing row when `OR REPLACE`
        // overwrote an existing one.
        final Long _result = insertAdapter.insertAndReturnId(records);
        // This call must come before `endTransaction`; without it, `endTransaction` rolls the
        // insert back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    });
  }

  /**
   * Runs on the calling thread and gives back no id; the `Void` return is always null.
   */
  @Override
  public Void insertRecord(final HistoryRecords recordResult) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(recordResult);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return null;
  }

  @Override
  public ListenableFuture<Integer> delete(final HistoryRecords records) {
    return GuavaRoom.createListenableFuture(database, true, () -> {
      database.beginTransaction();
      try {
        // Returns the number of rows deleted, which is 0 when no row has the entity's `recordID`.
        final int _total = deleteAdapter.handle(records);
        database.setTransactionSuccessful();
        return _total;
      } finally {
        database.endTransaction();
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteRecordById(final long recordID) {
    return GuavaRoom.createListenableFuture(database, true, () -> {
      // The statement is acquired inside the callable, so it is bound and used on the executor
      // thread. The outer `finally` returns it to the shared slot even if the transaction throws.
      final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, recordID);
      try {
        database.beginTransaction();
        try {
          // Returns the number of rows removed: 1 for an existing id and 0 otherwise.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      } finally {
        deleteByIdStatement.release(_stmt);
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final HistoryRecords records) {
    return GuavaRoom.createListenableFuture(database, true, () -> {
      database.beginTransaction();
      try {
        // Returns the number of rows updated, 0 when the key matches no row; an abort from `OR
        // ABORT` propagates as a failed future.
        final int _total = updateAdapter.handle(records);
        database.setTransactionSuccessful();
        return _total;
      } finally {
        database.endTransaction();
      }
    });
  }
}

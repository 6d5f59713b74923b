/*
 * Implements PersonalTypeTableDao over Room for the PersonalTypeTable table, mapping the id,
 * timeStamp, type_name, type_icon and type_id columns to PersonalTypeTable fields. The constructor
 * builds insert, delete and update adapters plus two reusable delete statements, all tied to the
 * one database instance that every method then uses. Asynchronous methods wrap their work in
 * GuavaRoom futures, the others run on the caller's thread, and each write commits inside its own
 * transaction. getAllTypes returns LiveData that re-queries whenever the table changes through
 * these writes.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;
import com.mibelix.input.network.bean.PersonalTypeTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PersonalTypeDaoImpl implements PersonalTypeTableDao {
  /**
   * Database that every adapter, statement and query here runs against, and whose transactions
   * they join.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersonalTypeTable> __insertionAdapterOfPersonalTypeTable;

  private final EntityDeletionOrUpdateAdapter<PersonalTypeTable> __deletionAdapterOfPersonalTypeTable;

  private final EntityDeletionOrUpdateAdapter<PersonalTypeTable> __updateAdapterOfPersonalTypeTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTypeById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTypes;

  public PersonalTypeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds fields by position in the INSERT column order; the adapter is a shared statement
    // reused across calls.
    this.__insertionAdapterOfPersonalTypeTable = new EntityInsertionAdapter<PersonalTypeTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so the database can assign the key, while OR REPLACE
        // overwrites any existing row that holds a conflicting key.
        return "INSERT OR REPLACE INTO `PersonalTypeTable` (`id`,`timeStamp`,`type_name`,`type_icon`,`type_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PersonalTypeTable value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.timeStamp);
        // bindString does not take null, so a missing name or icon is bound as SQL NULL instead.
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.icon == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.icon);
        }
        statement.bindLong(5, value.type_id);
      }
    };
    this.__deletionAdapterOfPersonalTypeTable = new EntityDeletionOrUpdateAdapter<PersonalTypeTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone; the other fields of the passed object play no part.
        return "DELETE FROM `PersonalTypeTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PersonalTypeTable value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPersonalTypeTable = new EntityDeletionOrUpdateAdapter<PersonalTypeTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The sixth parameter binds the same id for the WHERE clause, so an update rewrites the
        // row with that id and never moves it to another id; OR ABORT fails the statement on a
        // constraint conflict.
        return "UPDATE OR ABORT `PersonalTypeTable` SET `id` = ?,`timeStamp` = ?,`type_name` = ?,`type_icon` = ?,`type_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final PersonalTypeTable value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.timeStamp);
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.icon == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.icon);
        }
        statement.bindLong(5, value.type_id);
        statement.bindLong(6, value.id);
      }
    };
    // Compiled once and shared by deleteTypeById and deleteTypeByIdNow; each acquire must be
    // matched by a release.
    this.__preparedStmtOfDeleteTypeById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from PersonalTypeTable where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTypes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from PersonalTypeTable";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, since every column maps to a primitive or a String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<PersonalTypeTable>> getAllTypes() {
    final String _sql = "select * from PersonalTypeTable";
    // Zero arguments because the query has no placeholders; the pooled query object is handed back
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching PersonalTypeTable makes the callable rerun after any committed change to that
    // table; false means the read itself is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTypeTable"}, false, new Callable<List<PersonalTypeTable>>() {
      @Override
      @Nullable
      public List<PersonalTypeTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws rather
          // than reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "type_icon");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final List<PersonalTypeTable> _result = new ArrayList<PersonalTypeTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonalTypeTable _item;
            _item = new PersonalTypeTable();
            // id and type_id are read as int even though they are written with bindLong.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.type_id = _cursor.getInt(_cursorIndexOfTypeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only once the callable is garbage-collected, so the
        // query stays usable for every rerun while the LiveData lives.
        _statement.release();
      }
    });
  }

  @Override
  public ListenableFuture<Long> insert(final PersonalTypeTable t) {
    // true runs the callable on Room's transaction executor; the future completes with the new row
    // id.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPersonalTypeTable.insertAndReturnId(t);
          // Without this mark, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Long> insertType(final PersonalTypeTable type) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPersonalTypeTable.insertAndReturnId(type);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAllTypes() {
    // Runs on the caller's thread, so Room rejects the call on the main thread unless the database
    // allows main-thread queries.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTypes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllTypes.release(_stmt);
    }
  }

  @Override
  public ListenableFuture<Integer> delete(final PersonalTypeTable t) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows removed, so an object whose id matches no row yields
          // 0.
          _total += __deletionAdapterOfPersonalTypeTable.handle(t);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteTypes(final List<PersonalTypeTable> type) {
    // Every deletion made by the interface's default deleteTypes shares this transaction, so they
    // commit together or all roll back; the work runs on the caller's thread.
    __db.beginTransaction();
    try {
      PersonalTypeTableDao.super.deleteTypes(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ListenableFuture<List<Long>> insertTypes(final List<PersonalTypeTable> types) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in input order, and a failure partway rolls back every row of the batch.
          final List<Long> _result = __insertionAdapterOfPersonalTypeTable.insertAndReturnIdsList(types);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteTypeById(final long id) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypeById.acquire();
        int _argIndex = 1;
        // The query's only placeholder takes the id; deleting id 7 completes the future with the
        // number of rows that had id 7.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTypeById.release(_stmt);
        }
      }
    });
  }

  @Override
  public int deleteTypeByIdNow(final long id) {
    // Synchronous twin of deleteTypeById using the same shared statement; it returns the count
    // directly and is rejected on the main thread like deleteAllTypes.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTypeById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next caller reuse the compiled statement.
      __preparedStmtOfDeleteTypeById.release(_stmt);
    }
  }

  @Override
  public ListenableFuture<Integer> update(final PersonalTypeTable t) {
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows changed, so an object with no stored row yields 0
          // and nothing is written.
          _total += __updateAdapterOfPersonalTypeTable.handle(t);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}

/*
 * Keeps PersonalTable rows in a Room database and exposes them as futures for writes and as
 * LiveData for reads. Each write (insert, bulk insert, delete, update, delete by id, delete by id
 * and system) runs inside its own database transaction on Room's transaction executor, and its
 * ListenableFuture completes with a row id, a list of ids or a count of affected rows.
 * deleteByIdSync and deleteTables instead block the calling thread. Every read binds its filter
 * once, then re-runs the same query whenever the PersonalTable table changes, mapping each cursor
 * row back into a new PersonalTable. The only shared state is the database and the reusable
 * compiled statements built in the constructor. Their parameter positions must stay in step with
 * the column lists in their SQL.
 */
package com.mibelix.input.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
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
import com.mibelix.input.network.bean.PersonalTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PersonalTableDao against one RoomDatabase. The adapters and reusable statements are
 * created once per instance and used by every call, so the instance should live as long as the
 * database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalDaoImpl implements PersonalTableDao {
  // Database that every operation runs against. It also supplies the transactions, the
  // invalidation tracker behind the LiveData reads and the executor used by the futures.
  private final RoomDatabase __db;

  // Builds and binds the insert-or-replace statement used by insert and insertTables. One compiled
  // statement is reused across calls instead of being prepared for each entity.
  private final EntityInsertionAdapter<PersonalTable> __insertionAdapterOfPersonalTable;

  // Removes one row by matching only the entity's id; delete is its only user.
  private final EntityDeletionOrUpdateAdapter<PersonalTable> __deletionAdapterOfPersonalTable;

  // Rewrites every column of the row whose id equals the entity's id; update is its only user.
  private final EntityDeletionOrUpdateAdapter<PersonalTable> __updateAdapterOfPersonalTable;

  // Reusable compiled delete-by-id statement, shared by deleteById and deleteByIdSync so both hit
  // the same SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable compiled statement that deletes only when both id and system match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndSystem;

  // Ties each adapter and shared statement to the given database. No SQL is compiled here: each
  // object compiles its createQuery text the first time it is acquired, so a syntax error in one
  // query surfaces only when that operation is first used.
  public PersonalDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalTable = new EntityInsertionAdapter<PersonalTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite generates a new key for unsaved
        // entities. OR REPLACE means a row that already has the given id is replaced rather than
        // causing a conflict error. Example: id 0 inserts a fresh row; id 7 with row 7 present
        // overwrites row 7 with all eighteen new values.
        return "INSERT OR REPLACE INTO `PersonalTable` (`id`,`timeStamp`,`name`,`job`,`hobby`,`character`,`state`,`sort`,`order_num`,`default_order_num`,`describe`,`system`,`type_name`,`icon`,`new_icon`,`icon_id`,`type`,`sex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final PersonalTable value) {
        // Positions 1 to 18 follow the column list in createQuery exactly. Adding or reordering a
        // column means renumbering every bind after it here and in the update adapter. An id of 0
        // is bound as 0 and only becomes NULL inside the SQL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timeStamp);
        // Android's bindString rejects a null argument, so each nullable text field is checked
        // first and written as SQL NULL instead. The reads turn that NULL back into a Java null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.job == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.job);
        }
        if (value.hobby == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hobby);
        }
        if (value.character == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.character);
        }
        if (value.state == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.state);
        }
        // sort, order_num and default_order_num are bound directly, without null checks. Rows
        // written here therefore always hold a number in these columns, which the reads sort on.
        stmt.bindLong(8, value.sort);
        stmt.bindLong(9, value.order_num);
        stmt.bindLong(10, value.default_order_num);
        if (value.describe == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.describe);
        }
        if (value.system == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.system);
        }
        if (value.typeName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.typeName);
        }
        if (value.icon == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.icon);
        }
        if (value.new_icon == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.new_icon);
        }
        if (value.icon_id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.icon_id);
        }
        // type is bound as a number. getTablesBySystemAndType filters on this exact value.
        stmt.bindLong(17, value.type);
        if (value.sex == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sex);
        }
      }
    };
    this.__deletionAdapterOfPersonalTable = new EntityDeletionOrUpdateAdapter<PersonalTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only id is compared, so the other fields of the passed entity have no effect on which
        // row is removed.
        return "DELETE FROM `PersonalTable` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final PersonalTable value) {
        // Binding just the id means an entity whose id matches no row deletes nothing, and handle
        // then reports 0.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPersonalTable = new EntityDeletionOrUpdateAdapter<PersonalTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw instead of replacing or skipping the row.
        // The exception leaves the surrounding transaction unmarked, so endTransaction rolls the
        // update back. An id that no row has changes nothing and yields a count of 0.
        return "UPDATE OR ABORT `PersonalTable` SET `id` = ?,`timeStamp` = ?,`name` = ?,`job` = ?,`hobby` = ?,`character` = ?,`state` = ?,`sort` = ?,`order_num` = ?,`default_order_num` = ?,`describe` = ?,`system` = ?,`type_name` = ?,`icon` = ?,`new_icon` = ?,`icon_id` = ?,`type` = ?,`sex` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final PersonalTable value) {
        // Positions 1 to 18 mirror the insertion binding. Because id is both set and matched with
        // the same value, an update never changes a row's key.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timeStamp);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.job == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.job);
        }
        if (value.hobby == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.hobby);
        }
        if (value.character == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.character);
        }
        if (value.state == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.state);
        }
        stmt.bindLong(8, value.sort);
        stmt.bindLong(9, value.order_num);
        stmt.bindLong(10, value.default_order_num);
        if (value.describe == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.describe);
        }
        if (value.system == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.system);
        }
        if (value.typeName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.typeName);
        }
        if (value.icon == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.icon);
        }
        if (value.new_icon == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.new_icon);
        }
        if (value.icon_id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.icon_id);
        }
        stmt.bindLong(17, value.type);
        if (value.sex == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sex);
        }
        // The nineteenth position is the WHERE id. It selects the target row by the entity's
        // current id.
        stmt.bindLong(19, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row with this id is removed. The count returned by executeUpdateDelete tells
        // callers whether any row existed.
        final String _query = "delete from PersonalTable where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdAndSystem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold. Because system = NULL is never true in SQL, a null system
        // removes nothing even when the id exists.
        final String _query = "delete from PersonalTable where id = ? AND system = ?";
        return _query;
      }
    };
  }

  @Override
  public ListenableFuture<Long> insert(final PersonalTable table) {
    // The true flag runs the callable on Room's transaction executor, away from the caller's
    // thread. The future completes with the row id, or fails with whatever the callable throws.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, mark successful, end in finally. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction discards the write.
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row. For an id of 0 this is the newly generated
          // value, which the caller needs because the passed entity's id field is not updated
          // here.
          final Long _result = __insertionAdapterOfPersonalTable.insertAndReturnId(table);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<List<Long>> insertTables(final List<PersonalTable> tables) {
    // The whole list is written under one transaction. A failure on any entity rolls back the ones
    // already written, and the future fails.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the same order as the input entities. An empty list writes nothing
          // and yields an empty result.
          final List<Long> _result = __insertionAdapterOfPersonalTable.insertAndReturnIdsList(tables);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> delete(final PersonalTable table) {
    // Completes with the number of rows removed, or 0 when no row has the entity's id.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id into the shared delete statement, executes it and returns
          // the affected row count.
          final int _total = __deletionAdapterOfPersonalTable.handle(table);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> update(final PersonalTable table) {
    // Completes with the number of rows changed: 1 when the id exists and 0 otherwise. Callers can
    // read 0 as a sign that the row is missing.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure here, such as a constraint violation under OR ABORT, propagates out of call
          // and fails the future after the transaction is ended unsuccessfully.
          final int _total = __updateAdapterOfPersonalTable.handle(table);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ListenableFuture<Integer> deleteById(final long id) {
    // Unlike delete, this needs only an id, so a row can be removed without building an entity.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired and bound before the transaction starts. The outer finally
        // returns it to its shared slot even if the delete throws. Without the release, later
        // acquire calls would find it taken and have to compile a fresh statement each time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows the statement removed, boxed into the
            // Integer the future carries.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public int deleteByIdSync(final long id) {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, because nothing here moves the work to an executor.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        // Same nesting as the async version: the inner finally ends the transaction and the outer
        // finally frees the shared statement, in that order.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public ListenableFuture<Integer> deleteByIdAndSystem(final long id, final String system) {
    // Runs on the transaction executor and completes with the number of rows removed.
    return GuavaRoom.createListenableFuture(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndSystem.acquire();
        _stmt.bindLong(1, id);
        // A null system is bound as SQL NULL because bindString rejects null. The equality in the
        // WHERE clause then fails for every row, so the result is 0.
        if (system == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, system);
        }
        try {
          __db.beginTransaction();
          try {
            // The count is 0 when the id exists but its system differs, so a 0 alone does not tell
            // callers that the id is absent.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByIdAndSystem.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteTables(final List<PersonalTable> tables) {
    // Runs the interface's default implementation inside a single transaction.
    __db.beginTransaction();
    // The transaction runs on the calling thread. If the default implementation throws,
    // setTransactionSuccessful is skipped, so endTransaction rolls back every write made inside
    // it.
    try {
      PersonalTableDao.super.deleteTables(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PersonalTable>> getAllTables() {
    // Returns every row sorted by order_num. Rows with equal order_num values come back in no
    // guaranteed relative order.
    final String _sql = "select * from PersonalTable order by order_num";
    // The query takes no arguments. The query object is held for the lifetime of the LiveData and
    // returned to Room's pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming PersonalTable makes the invalidation tracker re-run call whenever that table changes
    // while the LiveData has active observers. The false flag means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        // The cursor is read directly, without a copy and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. A name that the
          // query result lacks makes getColumnIndexOrThrow throw, so renaming a column means
          // updating these strings in every read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // The list is sized from getCount so it does not grow while filling. An empty result
          // gives an empty list, not null, despite the @Nullable annotation.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            // The same eighteen fields the insert writes are read back here. The id read is the
            // stored key, which can be passed straight to deleteById or used by update.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // A stored NULL, as written by the insert for a null field, is mapped back to a Java
            // null, so text fields survive a write and read unchanged.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            // The numeric columns skip the null check. They were written from primitives, so rows
            // stored through this class always hold a number there.
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws partway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the callable is garbage collected and returns the query object to Room's
        // shared pool. Until then it keeps its bound arguments, so each re-run repeats the same
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesByState(final String state) {
    // Only rows whose state equals the argument are returned, sorted by order_num.
    final String _sql = "select * from PersonalTable where state = ? order by order_num";
    // The query has one argument, bound below before the LiveData is created. A different state
    // needs a new call and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null state is bound as SQL NULL. Since state = NULL is never true, this LiveData then
    // always delivers an empty list.
    if (state == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, state);
    }
    // The filter is fixed at creation, so after a change to the table the LiveData re-runs the
    // query and delivers the updated set for the same state.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // A state that no row has produces a cursor with no rows, and observers receive an empty
          // list.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is freed on every run. The bound query object outlives it and is reused by
          // the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returning the query object here rather than after each run keeps it bound for every
        // re-run while the LiveData lives.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesByStateAndSex(final String state, final String sex) {
    // The sex condition keeps rows matching the given sex plus rows with no sex set, either NULL
    // or empty. Example: sex '1' returns rows with '1', NULL or '' but not '2'. Results are sorted
    // by default_order_num rather than order_num.
    final String _sql = "select * from PersonalTable where state = ? AND (sex = ? or sex is null or sex = '') order by default_order_num";
    // Two arguments: position 1 is the state and position 2 the sex, in the order they appear in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (state == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, state);
    }
    // With a null sex, sex = NULL never holds, so only rows whose sex is NULL or empty are
    // returned for the given state.
    if (sex == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, sex);
    }
    // The query depends only on PersonalTable, so that table is the only one whose changes trigger
    // a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // The size from getCount already reflects both filters, so the list holds exactly the
          // delivered rows.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each re-run opens and closes its own cursor, so no cursor is held between
          // notifications.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The released object carries both the state and the sex bindings. After release Room may
        // reuse it for another query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesByStatePage(final String state, final int start,
      final int count) {
    // In SQLite, LIMIT a, b means skip a rows, then return at most b. Example: start 20 and count
    // 10 yield the 21st to 30th matching rows by order_num.
    final String _sql = "select * from PersonalTable where state = ? order by order_num limit ?, ?";
    // Three arguments: state, then the offset, then the page size, matching the placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (state == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, state);
    }
    // start and count are widened to long for binding. A start past the last row yields an empty
    // list, and a negative count lifts the upper limit in SQLite.
    _statement.bindLong(2, start);
    _statement.bindLong(3, count);
    // Each page is its own LiveData. When rows are added or reordered, a re-run may move rows
    // between pages, so adjacent pages can repeat or skip a row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // At most count rows are mapped, so the list never holds more than one page.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether the page mapped fully or failed partway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound offset and size stay with the query object until this release, so the page
        // boundaries never change for this LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesByStateAndSexLimit(final String state,
      final String sex, final int num) {
    // Same filter as getTablesByStateAndSex, keeping only the first num rows by default_order_num.
    // The concatenation leaves two spaces before order, which SQLite ignores.
    final String _sql = "select * from PersonalTable where state = ? AND (sex = ? or sex is null or sex = '') "
        + " order by default_order_num limit ?";
    // Three arguments: state, sex, then the row limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (state == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, state);
    }
    // As in the unlimited form, a null sex leaves only rows whose sex is NULL or empty.
    if (sex == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, sex);
    }
    // A num of 0 yields an empty list, and a negative num lifts the limit in SQLite.
    _statement.bindLong(3, num);
    // When the table changes, the limit is applied again to the new sort, so the delivered rows
    // can change even if none of them was edited.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // With a positive limit, getCount is at most num, so the list never exceeds the
          // requested size.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is freed after every run, including runs that deliver fewer than num rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object and its three bindings go back to the pool only once the callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesBySystemAndType(final String system, final int type,
      final String sex) {
    // All three conditions must hold. The sex part also admits rows whose sex is NULL or empty,
    // and results are sorted by order_num.
    final String _sql = "select * from PersonalTable where system = ? and type = ? and (sex = ? or sex is null or sex = '') order by order_num";
    // Three arguments in SQL order: system, type, sex.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null system matches no row, so the LiveData then stays empty whatever type and sex are.
    if (system == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, system);
    }
    // type is an int widened to long for binding and compared exactly, so there is no wildcard
    // type value.
    _statement.bindLong(2, type);
    // A null sex keeps only rows with NULL or empty sex among those matching system and type.
    if (sex == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, sex);
    }
    // A change anywhere in PersonalTable re-runs this query, even a change to rows outside the
    // system and type being watched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // Rows from different systems or types never reach this list, because filtering happens
          // in SQL before mapping.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, so each notification holds no open cursor
          // afterwards.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the query object returns its three bindings with it. After this, Room may
        // reuse the object for another query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesByStateDefaultOrder(final String state) {
    // Same filter as getTablesByState but sorted by default_order_num. Edits to order_num
    // therefore do not change the order delivered here.
    final String _sql = "select * from PersonalTable where state = ? order by default_order_num";
    // One argument, the state, bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null state yields an empty list, as in getTablesByState.
    if (state == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, state);
    }
    // Observers are notified through re-runs of the same bound query, so the state cannot change
    // for this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // An empty result still gives a non-null, zero-length list.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even when getColumnIndexOrThrow or a field read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is reused only after this release, so the single state binding
        // stays valid for every re-run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PersonalTable>> getTablesBySystemAndSex(final String system,
      final String sex) {
    // Filters by system instead of state, with the same sex rule: rows with the given sex or with
    // NULL or empty sex. The concatenation's extra space before order is harmless, and results are
    // sorted by default_order_num.
    final String _sql = "select * from PersonalTable where system = ? AND (sex = ? or sex is null or sex = '') "
        + " order by default_order_num";
    // Two arguments: system, then sex.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null system is bound as SQL NULL, which matches no row, so the result is empty.
    if (system == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, system);
    }
    // A null sex leaves only rows with NULL or empty sex for the given system.
    if (sex == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, sex);
    }
    // Invalidation follows the PersonalTable table, so inserts, updates and deletes made through
    // this class all trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalTable"}, false, new Callable<List<PersonalTable>>() {
      @Override
      @Nullable
      public List<PersonalTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
          final int _cursorIndexOfHobby = CursorUtil.getColumnIndexOrThrow(_cursor, "hobby");
          final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfDefaultOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "default_order_num");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfNewIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "new_icon");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          // The list reflects both filters, and is empty when no row of the system qualifies.
          final List<PersonalTable> _result = new ArrayList<PersonalTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalTable _item;
            _item = new PersonalTable();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfJob)) {
              _item.job = null;
            } else {
              _item.job = _cursor.getString(_cursorIndexOfJob);
            }
            if (_cursor.isNull(_cursorIndexOfHobby)) {
              _item.hobby = null;
            } else {
              _item.hobby = _cursor.getString(_cursorIndexOfHobby);
            }
            if (_cursor.isNull(_cursorIndexOfCharacter)) {
              _item.character = null;
            } else {
              _item.character = _cursor.getString(_cursorIndexOfCharacter);
            }
            if (_cursor.isNull(_cursorIndexOfState)) {
              _item.state = null;
            } else {
              _item.state = _cursor.getString(_cursorIndexOfState);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.order_num = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.default_order_num = _cursor.getInt(_cursorIndexOfDefaultOrderNum);
            if (_cursor.isNull(_cursorIndexOfDescribe)) {
              _item.describe = null;
            } else {
              _item.describe = _cursor.getString(_cursorIndexOfDescribe);
            }
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _item.system = null;
            } else {
              _item.system = _cursor.getString(_cursorIndexOfSystem);
            }
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item.typeName = null;
            } else {
              _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.icon = null;
            } else {
              _item.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfNewIcon)) {
              _item.new_icon = null;
            } else {
              _item.new_icon = _cursor.getString(_cursorIndexOfNewIcon);
            }
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _item.icon_id = null;
            } else {
              _item.icon_id = _cursor.getString(_cursorIndexOfIconId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _item.sex = null;
            } else {
              _item.sex = _cursor.getString(_cursorIndexOfSex);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here means a failed run leaves no cursor open before the next notification.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Final release of the query object for this LiveData. The system and sex bindings are
        // dropped with it.
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column is bound and read as a long, int or String
  // directly, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

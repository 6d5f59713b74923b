/*
 * Opens the SQLite file behind AppDatabase and supplies the DAO objects for its four tables.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the tables on a fresh file,
 * checks each table against the expected columns after a migration, and records the open database
 * for the invalidation tracker. Each of the four DAO getters builds its implementation once, under
 * this object's lock, and hands the same object back afterwards. clearAllTables empties every
 * table in one transaction and then compacts the file.
 */
package com.mibelix.input.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mibelix.input.db.dao.FavoriteRecordsDao;
import com.mibelix.input.db.dao.FavoriteRecordsDaoImpl;
import com.mibelix.input.db.dao.HistoryRecordDaoImpl;
import com.mibelix.input.db.dao.HistoryRecordsDao;
import com.mibelix.input.db.dao.PersonalDaoImpl;
import com.mibelix.input.db.dao.PersonalTableDao;
import com.mibelix.input.db.dao.PersonalTypeDaoImpl;
import com.mibelix.input.db.dao.PersonalTypeTableDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by name (AppDatabase + "_Impl"). It opens the
 * SQLite file at schema version 3, checks the tables against the entities after a migration, and
 * hands out one DaoImpl of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * MD5 of the four CREATE TABLE statements below. Room stores it in room_master_table and refuses
   * to open a file whose stored hash differs, so it changes whenever the schema does.
   */
  private static final String IDENTITY_HASH = "b0ed59075c1eb376329bb4044c248bac";

  // Each DAO field starts null and is set once by its getter below; volatile lets the unlocked
  // first check see an object that another thread finished building.
  private volatile PersonalTableDao _personalTableDao;

  private volatile PersonalTypeTableDao _personalTypeTableDao;

  private volatile FavoriteRecordsDao _favoriteRecordsDao;

  private volatile HistoryRecordsDao _historyRecordsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version Room compares with the file's stored
    // version to decide between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is new. AUTOINCREMENT makes SQLite keep a counter per table, so
        // a deleted row's id is not handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `name` TEXT, `job` TEXT, `hobby` TEXT, `character` TEXT, `state` TEXT, `sort` INTEGER NOT NULL, `order_num` INTEGER NOT NULL, `default_order_num` INTEGER NOT NULL, `describe` TEXT, `system` TEXT, `type_name` TEXT, `icon` TEXT, `new_icon` TEXT, `icon_id` TEXT, `type` INTEGER NOT NULL, `sex` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalTypeTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `type_name` TEXT, `type_icon` TEXT, `type_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT, `type` INTEGER NOT NULL, `json` TEXT)");
        // Creates Room's bookkeeping table and stores IDENTITY_HASH in it; each later open reads
        // it back and compares.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every entity table, then tells each registered callback that the data was
        // discarded.
        db.execSQL("DROP TABLE IF EXISTS `PersonalTable`");
        db.execSQL("DROP TABLE IF EXISTS `PersonalTypeTable`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteRecords`");
        db.execSQL("DROP TABLE IF EXISTS `HistoryRecords`");
        // mCallbacks is copied to a local before the null check and loop, as in the other hooks,
        // so the check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file; it only forwards to the builder's callbacks,
      // and AppDatabase.build adds none.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker started before any callback runs, so a
        // callback's onOpen can already use the database and its change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Compares each table in the file with the entity it backs. Column order and the DEFAULT
       * clauses the migrations add do not count; names, affinity, NOT NULL and the key do.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity 18 equals the PersonalTable column count below. Each Column gives name,
        // affinity, NOT NULL, position in the primary key (1 for id, 0 for the rest), a default of
        // null and where it came from.
        final HashMap<String, TableInfo.Column> _columnsPersonalTable = new HashMap<String, TableInfo.Column>(18);
        _columnsPersonalTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("job", new TableInfo.Column("job", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("hobby", new TableInfo.Column("hobby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("character", new TableInfo.Column("character", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("order_num", new TableInfo.Column("order_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("default_order_num", new TableInfo.Column("default_order_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("describe", new TableInfo.Column("describe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("system", new TableInfo.Column("system", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("new_icon", new TableInfo.Column("new_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("icon_id", new TableInfo.Column("icon_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTable.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalTable = new TableInfo("PersonalTable", _columnsPersonalTable, _foreignKeysPersonalTable, _indicesPersonalTable);
        // Reads the table as it exists in the file; a missing table yields a TableInfo with no
        // columns, which fails the equals check below.
        final TableInfo _existingPersonalTable = TableInfo.read(db, "PersonalTable");
        // Returning false makes RoomOpenHelper stop opening the file with this Expected/Found
        // text, so a migration that leaves PersonalTable in a different shape fails at once
        // instead of on a later query.
        if (!_infoPersonalTable.equals(_existingPersonalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalTable(com.mibelix.input.network.bean.PersonalTable).\n"
                  + " Expected:\n" + _infoPersonalTable + "\n"
                  + " Found:\n" + _existingPersonalTable);
        }
        // PersonalTypeTable: five columns, id as the only key column, type_id NOT NULL and both
        // text columns nullable.
        final HashMap<String, TableInfo.Column> _columnsPersonalTypeTable = new HashMap<String, TableInfo.Column>(5);
        _columnsPersonalTypeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTypeTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTypeTable.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTypeTable.put("type_icon", new TableInfo.Column("type_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalTypeTable.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalTypeTable = new TableInfo("PersonalTypeTable", _columnsPersonalTypeTable, _foreignKeysPersonalTypeTable, _indicesPersonalTypeTable);
        final TableInfo _existingPersonalTypeTable = TableInfo.read(db, "PersonalTypeTable");
        if (!_infoPersonalTypeTable.equals(_existingPersonalTypeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalTypeTable(com.mibelix.input.network.bean.PersonalTypeTable).\n"
                  + " Expected:\n" + _infoPersonalTypeTable + "\n"
                  + " Found:\n" + _existingPersonalTypeTable);
        }
        // FavoriteRecords keys on recordID rather than id; only record may hold null.
        final HashMap<String, TableInfo.Column> _columnsFavoriteRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteRecords = new TableInfo("FavoriteRecords", _columnsFavoriteRecords, _foreignKeysFavoriteRecords, _indicesFavoriteRecords);
        final TableInfo _existingFavoriteRecords = TableInfo.read(db, "FavoriteRecords");
        if (!_infoFavoriteRecords.equals(_existingFavoriteRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteRecords(com.mibelix.input.network.bean.FavoriteRecords).\n"
                  + " Expected:\n" + _infoFavoriteRecords + "\n"
                  + " Found:\n" + _existingFavoriteRecords);
        }
        // HistoryRecords adds the NOT NULL type and the nullable json to the FavoriteRecords
        // shape.
        final HashMap<String, TableInfo.Column> _columnsHistoryRecords = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryRecords.put("recordID", new TableInfo.Column("recordID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryRecords.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryRecords.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryRecords.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryRecords.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryRecords = new TableInfo("HistoryRecords", _columnsHistoryRecords, _foreignKeysHistoryRecords, _indicesHistoryRecords);
        final TableInfo _existingHistoryRecords = TableInfo.read(db, "HistoryRecords");
        if (!_infoHistoryRecords.equals(_existingHistoryRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryRecords(com.mibelix.input.network.bean.HistoryRecords).\n"
                  + " Expected:\n" + _infoHistoryRecords + "\n"
                  + " Found:\n" + _existingHistoryRecords);
        }
        // Reached only when all four tables match; the first mismatch has already returned above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    // The helper configuration carries the file name from the builder and the callback above, so
    // every create, upgrade and open of that file passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so a builder that set another SQLite
    // implementation gets it here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no FTS shadow tables and no views, so only the four
    // named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PersonalTable", "PersonalTypeTable", "FavoriteRecords", "HistoryRecords");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries;
    // AppDatabase.build does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes sit in one transaction, so either every table is emptied or, if one
      // statement throws, none is.
      super.beginTransaction();
      // A DELETE with no WHERE leaves the AUTOINCREMENT counters in place, so new ids continue
      // above the old highest.
      _db.execSQL("DELETE FROM `PersonalTable`");
      _db.execSQL("DELETE FROM `PersonalTypeTable`");
      _db.execSQL("DELETE FROM `FavoriteRecords`");
      _db.execSQL("DELETE FROM `HistoryRecords`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws, committing only if setTransactionSuccessful
      // was reached.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main file, so VACUUM, which
      // rebuilds that file, can free the space the deleted rows held.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still has an outer
      // transaction open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares; Room checks
    // these against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PersonalTableDao.class, PersonalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PersonalTypeTableDao.class, PersonalTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteRecordsDao.class, FavoriteRecordsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryRecordsDao.class, HistoryRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs are declared; schema changes rely on the two manual migrations
    // AppDatabase.build registers.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PersonalTableDao personalDao() {
    // Double-checked per DAO: after the first call the unlocked read returns at once, and the
    // locked re-check keeps two racing first calls from creating two PersonalDaoImpl objects.
    if (_personalTableDao != null) {
      return _personalTableDao;
    } else {
      synchronized (this) {
        if (_personalTableDao == null) {
          _personalTableDao = new PersonalDaoImpl(this);
        }
        return _personalTableDao;
      }
    }
  }

  @Override
  public PersonalTypeTableDao personalTypeDao() {
    // Locks on this database, like the other getters, so all four DAO getters share one lock.
    if (_personalTypeTableDao != null) {
      return _personalTypeTableDao;
    } else {
      synchronized (this) {
        if (_personalTypeTableDao == null) {
          _personalTypeTableDao = new PersonalTypeDaoImpl(this);
        }
        return _personalTypeTableDao;
      }
    }
  }

  @Override
  public FavoriteRecordsDao favoriteRecordsDao() {
    if (_favoriteRecordsDao != null) {
      return _favoriteRecordsDao;
    } else {
      synchronized (this) {
        if (_favoriteRecordsDao == null) {
          _favoriteRecordsDao = new FavoriteRecordsDaoImpl(this);
        }
        return _favoriteRecordsDao;
      }
    }
  }

  @Override
  public HistoryRecordsDao historyRecordsDao() {
    if (_historyRecordsDao != null) {
      return _historyRecordsDao;
    } else {
      synchronized (this) {
        if (_historyRecordsDao == null) {
          _historyRecordsDao = new HistoryRecordDaoImpl(this);
        }
        return _historyRecordsDao;
      }
    }
  }
}

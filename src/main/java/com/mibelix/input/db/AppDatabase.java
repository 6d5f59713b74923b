/*
 * Holds the app's single Room database and lets callers reach its DAOs through static getters
 * without passing a Context. The first getter call builds the database from BaseApplication's
 * instance under a class lock, and every later call reuses it. A file written at schema version 1
 * or 2 runs the two registered migrations in order before any DAO query.
 */
package com.mibelix.input.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.db.dao.FavoriteRecordsDao;
import com.mibelix.input.db.dao.HistoryRecordsDao;
import com.mibelix.input.db.dao.PersonalTableDao;
import com.mibelix.input.db.dao.PersonalTableMigration1To2;
import com.mibelix.input.db.dao.PersonalTableMigrationV2ToV3;
import com.mibelix.input.db.dao.PersonalTypeTableDao;
import com.mibelix.input.network.bean.FavoriteRecords;
import com.mibelix.input.network.bean.HistoryRecords;
import com.mibelix.input.network.bean.PersonalTable;
import com.mibelix.input.network.bean.PersonalTypeTable;

/**
 * The app's Room database. One instance is built on first use from the application context, and
 * the static getters hand out its DAOs. Room finds the implementation, AppDatabase_Impl, by name.
 */
@Database(entities = {PersonalTable.class, PersonalTypeTable.class, FavoriteRecords.class, HistoryRecords.class},
        version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // File name passed to Room; the same name always reopens the same SQLite file, so changing it
    // opens a different, new file.
    static final String DATABASE_NAME = "app_database";

    // Written once under the class lock; volatile so a thread that sees it non-null also sees the
    // fully built database.
    private static volatile AppDatabase instance;

    public abstract PersonalTableDao personalDao();

    public abstract PersonalTypeTableDao personalTypeDao();

    public abstract FavoriteRecordsDao favoriteRecordsDao();

    public abstract HistoryRecordsDao historyRecordsDao();

    /**
     * Builds the database with both schema steps, so a version 1 or 2 file is upgraded in place.
     */
    static AppDatabase build(Context context, String name) {
        return Room.databaseBuilder(context, AppDatabase.class, name)
                .addMigrations(new PersonalTableMigration1To2(), new PersonalTableMigrationV2ToV3())
                .build();
    }

    // Double-checked: the outer test skips the lock once built, and the inner one stops two first
    // callers from both building.
    private static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = build(BaseApplication.getInstance(), DATABASE_NAME);
                }
            }
        }
        return instance;
    }

    public static PersonalTableDao getPersonalDao() {
        return getInstance().personalDao();
    }

    /**
     * The persona categories (PersonalTypeTable); callers know it under this name.
     */
    public static PersonalTypeTableDao getHistoryDao() {
        return getInstance().personalTypeDao();
    }

    public static FavoriteRecordsDao getFavoriteDao() {
        return getInstance().favoriteRecordsDao();
    }
}

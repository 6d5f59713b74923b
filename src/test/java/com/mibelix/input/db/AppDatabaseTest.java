/*
 * Checks AppDatabase in two ways. First, a SQLite file built by hand at version 1 and opened
 * through AppDatabase.build must come out at version 3, keeping its row and gaining new columns
 * with defaults. Second, a persona inserted through the DAO must read back through a LiveData
 * query. awaitValue lets the test thread wait for Room's LiveData by observing it and idling the
 * main looper until a value arrives.
 */
package com.mibelix.input.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.network.bean.PersonalTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.BusinessServer;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** The Application installs the server client when it starts: point it at the stand-in first. */
    @BeforeClass
    public static void startServer() {
        BusinessServer.shared();
    }

    @Test
    public void versionOneDatabaseMigratesToThreeAndKeepsItsRows() {
        Context context = ApplicationProvider.getApplicationContext();
        // A separate file name keeps the migration away from the database the app itself uses; the
        // finally block deletes it.
        String name = "migration_test.db";
        File file = context.getDatabasePath(name);
        // The databases directory may not exist yet in a fresh Robolectric app, and
        // openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();

        // The version 1 schema: the tables as they were before PersonalTableMigration1To2 added
        // its columns and PersonalTypeTable.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE `PersonalTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `name` TEXT, `job` TEXT, `hobby` TEXT, `character` TEXT, `state` TEXT, `sort` INTEGER NOT NULL, `describe` TEXT, `system` TEXT)");
        v1.execSQL("CREATE TABLE `FavoriteRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT)");
        v1.execSQL("CREATE TABLE `HistoryRecords` (`recordID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `record` TEXT, `type` INTEGER NOT NULL, `json` TEXT)");
        // The distinct values, id 7 and sort 4, make the row easy to trace. The assertions expect
        // the same row under id 7, with its sort value now read from order_num.
        v1.execSQL("INSERT INTO PersonalTable (id, timeStamp, name, job, hobby, character, state, sort, describe, system) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{7, 1000L, "Lin", "teacher", "tea", "calm", "1", 4, "kind", "1"});
        // Room reads this stored version to choose which migrations to run, so the file has to
        // claim version 1.
        v1.setVersion(1);
        // Closing the raw handle before Room opens the same file avoids two connections to it.
        v1.close();

        AppDatabase database = AppDatabase.build(context, name);
        try {
            // Opening the writable database is what runs the migration path from 1 to 3.
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            assertEquals(3, db.getVersion());
            try (Cursor cursor = db.query("SELECT name, job, order_num, type, sex, icon, new_icon, icon_id FROM PersonalTable WHERE id = ?", new Object[]{7})) {
                assertTrue(cursor.moveToFirst());
                assertEquals("Lin", cursor.getString(0));
                assertEquals("teacher", cursor.getString(1));
                assertEquals(4, cursor.getInt(2));
                // type must default to 0, and the new text columns to the empty string rather than
                // null; getString would return null for a NULL column, so these checks tell the
                // two apart.
                assertEquals(0, cursor.getInt(3));
                assertEquals("", cursor.getString(4));
                assertEquals("", cursor.getString(5));
                assertEquals("", cursor.getString(6));
                assertEquals("", cursor.getString(7));
            }
            try (Cursor cursor = db.query("SELECT count(*) FROM PersonalTypeTable")) {
                assertTrue(cursor.moveToFirst());
                // The migration creates PersonalTypeTable empty.
                assertEquals(0, cursor.getInt(0));
            }
        } finally {
            // Closing before deleteDatabase releases the file, so the next run starts again from
            // the hand-built version 1.
            database.close();
            context.deleteDatabase(name);
        }
    }

    @Test
    public void personaWrittenThroughTheDaoGetterReadsBack() throws Exception {
        PersonalTable table = new PersonalTable();
        table.setName("Mo");
        table.setJob("chef");
        table.setSystem("1");
        table.setSex("");
        // insert returns a future whose value is the new row id; the 5-second bound keeps a
        // stalled executor from hanging the test.
        long id = AppDatabase.getPersonalDao().insert(table).get(5, TimeUnit.SECONDS);

        List<PersonalTable> rows = awaitValue(AppDatabase.getPersonalDao().getTablesBySystemAndSex("1", "1"));
        PersonalTable read = null;
        // The shared database may hold rows from other tests, so the row is picked out by the id
        // just returned.
        for (PersonalTable row : rows) {
            if (row.getId() == id) {
                read = row;
            }
        }
        assertNotNull(read);
        assertEquals("Mo", read.getName());
        assertEquals("chef", read.getJob());
        // state is never set before the insert, yet the read-back row is expected to carry "1".
        assertEquals("1", read.getState());
    }

    /**
     * Room computes LiveData on its query executor and posts the value to the main looper, which
     * Robolectric runs only when idled.
     */
    private static <T> T awaitValue(LiveData<T> liveData) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        liveData.observeForever(observer);
        try {
            // The loop is bounded at 500 rounds of 10 ms, about 5 seconds. If nothing arrives it
            // returns null, and a null emission keeps it waiting.
            for (int i = 0; i < 500 && value.get() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Removing the observer in finally keeps observeForever from leaving a live observer
            // behind for later tests.
            liveData.removeObserver(observer);
        }
        return value.get();
    }
}

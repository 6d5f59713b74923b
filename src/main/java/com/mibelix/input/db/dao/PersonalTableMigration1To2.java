/*
 * Moves the database schema from version 1 to version 2. It adds six columns to `PersonalTable`,
 * fills `order_num` from the existing `sort` column, and creates `PersonalTypeTable`. All of these
 * steps run in one transaction, so a failure in any step leaves the version-1 schema in place.
 */
package com.mibelix.input.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class PersonalTableMigration1To2 extends Migration {
    public PersonalTableMigration1To2() {
        super(1, 2);
    }


    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN type_name TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN sex TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN icon TEXT DEFAULT ''");
            // The NOT NULL columns need a default so that the rows already in the table are given
            // 0.
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN order_num INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE PersonalTable ADD COLUMN default_order_num INTEGER NOT NULL DEFAULT 0");
            // This must run after `order_num` is added; it copies each row's `sort` value, so
            // existing order is kept instead of the default 0.
            database.execSQL("UPDATE PersonalTable SET order_num = sort");

            database.execSQL("CREATE TABLE IF NOT EXISTS `PersonalTypeTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_name` TEXT, `type_icon` TEXT, `type_id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

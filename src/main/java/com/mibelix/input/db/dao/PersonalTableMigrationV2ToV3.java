/*
 * Moves the PersonalTable schema from version 2 to 3 by adding two text columns inside one
 * transaction, so that either both columns appear or neither does.
 */
package com.mibelix.input.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * PersonalTable表版本迁移：从版本2迁移到版本3
 * 修改说明：
 * 1. 添加新字段 new_icon（TEXT，默认值为空字符串）
 * 2. 添加新字段 icon_id（TEXT，默认值为空字符串）
 */
public class PersonalTableMigrationV2ToV3 extends Migration {
	public PersonalTableMigrationV2ToV3() {
		// Room applies this migration for the step from schema version 2 to version 3.
		super(2, 3);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase database) {
		// 在事务中执行迁移，确保原子性
		database.beginTransaction();
		try {
			// 添加新字段 new_icon（TEXT类型，默认值为空字符串）
			database.execSQL("ALTER TABLE PersonalTable ADD COLUMN new_icon TEXT DEFAULT ''");

			// 添加新字段 icon_id（TEXT类型，默认值为空字符串）
			database.execSQL("ALTER TABLE PersonalTable ADD COLUMN icon_id TEXT DEFAULT ''");

			// 标记事务成功
			database.setTransactionSuccessful();
		} finally {
			// 结束事务，即使发生异常也会回滚
			database.endTransaction();
		}
	}
}

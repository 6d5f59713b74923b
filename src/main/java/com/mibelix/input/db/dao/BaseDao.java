/*
 * Declares the generic Room write operations shared by the DAOs; each runs asynchronously and its
 * future yields a row id or affected-row count.
 */
package com.mibelix.input.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;

public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<Long> insert(T type);

    @Delete
    ListenableFuture<Integer> delete(T type);

    @Update
    ListenableFuture<Integer> update(T type);
}

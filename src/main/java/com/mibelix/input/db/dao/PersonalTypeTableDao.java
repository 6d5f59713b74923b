/*
 * Declares Room access to PersonalTypeTable: replace-on-conflict inserts, asynchronous and
 * blocking deletes by id, and a LiveData of all rows. deleteTypes builds a transactional batch
 * delete from the blocking per-id delete.
 */
package com.mibelix.input.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.common.util.concurrent.ListenableFuture;
import com.mibelix.input.network.bean.PersonalTypeTable;

import java.util.List;

@Dao
public interface PersonalTypeTableDao extends BaseDao<PersonalTypeTable> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<List<Long>> insertTypes(List<PersonalTypeTable> t);
    
    /**
     * The future yields the row id of the inserted row, including one that replaced a clashing
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<Long> insertType(PersonalTypeTable type);

    @Query("delete from PersonalTypeTable where id = :recordID")
    ListenableFuture<Integer> deleteTypeById(long recordID);

    /**
     * Blocking variant of deleteTypeById; it returns the number of rows removed, which deleteTypes
     * discards.
     */
    @Query("delete from PersonalTypeTable where id = :recordID")
    int deleteTypeByIdNow(long recordID);

    @Query("select * from PersonalTypeTable")
    LiveData<List<PersonalTypeTable>> getAllTypes();
    
    /**
     * Removes every row on the calling thread and reports no count.
     */
    @Query("delete from PersonalTypeTable")
    void deleteAllTypes();

    // 批量删除：按id逐条删除传入的类型数据
    @Transaction
    default void deleteTypes(List<PersonalTypeTable> types) {
        // Each delete runs synchronously inside the transaction, so the rows are gone when this
        // method returns; it must not be called on the main thread.
        for (PersonalTypeTable type : types) {
            deleteTypeByIdNow(type.getId());
        }
    }
}

/*
 * Declares Room queries over PersonalTable: a bulk replace-insert, deletes by id, and LiveData
 * lists filtered by state, system, type and sex. The lists are ordered by either order_num or
 * default_order_num. Every sex filter also keeps rows whose sex is NULL or empty, so those rows
 * appear whatever sex value is passed. deleteTables groups per-row blocking deletes into one
 * transaction.
 */
package com.mibelix.input.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.google.common.util.concurrent.ListenableFuture;
import com.mibelix.input.network.bean.PersonalTable;

import java.util.List;

@Dao
public interface PersonalTableDao extends BaseDao<PersonalTable> {
    /**
     * REPLACE drops any existing row that clashes on a unique key; the future yields one row id
     * per list element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ListenableFuture<List<Long>> insertTables(List<PersonalTable> t);

    @Query("delete from PersonalTable where id = :recordID")
    ListenableFuture<Integer> deleteById(long recordID);
    
    /**
     * Deletes only when system matches as well; passing a null system matches no row under SQL
     * equality, so nothing is deleted.
     */
    @Query("delete from PersonalTable where id = :recordID AND system = :system")
    ListenableFuture<Integer> deleteByIdAndSystem(long recordID, String system);

    /**
     * Rows sharing the same order_num come back in no fixed order relative to each other.
     */
    @Query("select * from PersonalTable where state = :state order by order_num")
    LiveData<java.util.List<PersonalTable>> getTablesByState(String state);
    
    // 获取所有数据，按order_num排序
    @Query("select * from PersonalTable order by order_num")
    LiveData<java.util.List<PersonalTable>> getAllTables();
    
    // 根据state查询，按default_order_num排序
    @Query("select * from PersonalTable where state = :state order by default_order_num")
    LiveData<java.util.List<PersonalTable>> getTablesByStateDefaultOrder(String state);
    
    // 根据state和sex查询，按default_order_num排序，sex为空的数据总是包含在内
    @Query("select * from PersonalTable where state = :state AND (sex = :sex or sex is null or sex = '') order by default_order_num")
    LiveData<java.util.List<PersonalTable>> getTablesByStateAndSex(String state, String sex);
    
    // 根据state和sex查询并限制数量，按default_order_num排序
    @Query("select * from PersonalTable where state = :state AND (sex = :sex or sex is null or sex = '')  order by default_order_num limit :num")
    LiveData<java.util.List<PersonalTable>> getTablesByStateAndSexLimit(String state, String sex,int num);

    // 根据system和sex查询，按default_order_num排序
    @Query("select * from PersonalTable where system = :system AND (sex = :sex or sex is null or sex = '')  order by default_order_num")
    LiveData<java.util.List<PersonalTable>> getTablesBySystemAndSex(String system, String sex);
    
    // 根据system、type和sex查询，按order_num排序
    // sex为空的数据总是包含在内
    @Query("select * from PersonalTable where system = :system and type = :type and (sex = :sex or sex is null or sex = '') order by order_num")
    LiveData<java.util.List<PersonalTable>> getTablesBySystemAndType(String system, int type, String sex);
    
    // 根据state按order_num分页查询
    @Query("select * from PersonalTable where state = :state order by order_num limit :start, :count")
    LiveData<java.util.List<PersonalTable>> getTablesByStatePage(String state, int start, int count);

    /**
     * Blocking counterpart of deleteById; it returns the number of rows removed and holds the
     * calling thread until done.
     */
    @Query("delete from PersonalTable where id = :recordID")
    int deleteByIdSync(long recordID);

    // 批量删除：按id逐条删除传入的数据
    @Transaction
    default void deleteTables(java.util.List<PersonalTable> tables) {
        // Runs inside one transaction; each delete completes on the calling thread before
        // this method returns.
        for (PersonalTable table : tables) {
            // An id with no matching row deletes nothing and is skipped; an exception on any row
            // rolls back every delete in the batch.
            deleteByIdSync(table.getId());
        }
    }
}

/*
 * Room reads and deletes for the FavoriteRecords table; each read maps the recordID, timeStamp and
 * record columns into Record lists held in LiveData, newest first except the unordered full list.
 */
package com.mibelix.input.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import app.entity.Record;

import com.google.common.util.concurrent.ListenableFuture;
import com.mibelix.input.network.bean.FavoriteRecords;

import java.util.List;

@Dao
public interface FavoriteRecordsDao extends BaseDao<FavoriteRecords> {

    /**
     * Skips start rows, then returns up to queryQuantity; start 20 and quantity 10 yield rows 21
     * to 30 by descending timeStamp.
     */
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity offset :start")
    LiveData<List<Record>> getRecordsPage(long start, long queryQuantity);

    /**
     * SQLite reads LIMIT a, b as offset a and count b, so this returns the same page as
     * getRecordsPage.
     */
    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :start, :queryQuantity")
    LiveData<List<Record>> getRecords(long start, long queryQuantity);


    @Query("select recordID, timeStamp, record from FavoriteRecords order by timeStamp desc limit :queryQuantity")
    LiveData<List<Record>> getRecentRecords(long queryQuantity);

    @Query("select recordID, timeStamp, record from FavoriteRecords")
    LiveData<List<Record>> getAllRecords();


    @Query("delete from FavoriteRecords where recordID = :recordID")
    ListenableFuture<Integer> deleteByRecordId(long recordID);

    @Query("delete from FavoriteRecords")
    ListenableFuture<Integer> deleteAll();
}

/*
 * Declares the queries on the HistoryRecords table. Each read projects recordID, timeStamp and
 * record into Record. The methods differ in how they window and filter the rows, and in whether
 * they return LiveData, a ListenableFuture or a plain value.
 */
package com.mibelix.input.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.entity.Record;

import com.google.common.util.concurrent.ListenableFuture;
import com.mibelix.input.network.bean.HistoryRecords;

import java.util.List;

@Dao
public interface HistoryRecordsDao extends BaseDao<HistoryRecords> {

	/**
	 * Runs synchronously on the calling thread, and the Void return carries no row id.
	 */
	@Insert(entity = HistoryRecords.class)
	Void insertRecord(HistoryRecords record);

	@Query("delete from HistoryRecords where recordID = :recordID")
	ListenableFuture<Integer> deleteRecordById(long recordID);

	@Query("select recordID, timeStamp, record from HistoryRecords")
	LiveData<List<Record>> getAllRecords();

	/**
	 * The LiveData holds null while no row has the given recordID.
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords where recordID = :recordID")
	LiveData<Record> getRecordById(long recordID);

	/**
	 * limit :start, :queryQuantity puts the offset first: start 40 and queryQuantity 20 return the
	 * 41st to 60th newest records, the same rows getRecordsPaged gives for those arguments.
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :start, :queryQuantity")
	LiveData<List<Record>> getRecordsRange(long start, long queryQuantity);

	@Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity offset :start")
	LiveData<List<Record>> getRecordsPaged(long start, long queryQuantity);

	/**
	 * The type filter runs before the limit, so queryQuantity counts only records of that type.
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :queryQuantity")
	LiveData<List<Record>> getLatestByType(int type, long queryQuantity);

	/**
	 * Unfiltered form of getLatestByType; queryQuantity 10 yields the ten newest records of any
	 * type.
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords order by timeStamp desc limit :queryQuantity")
	LiveData<List<Record>> getLatestRecords(long queryQuantity);

	/**
	 * 根据类型分页查询历史记录
	 * @param type 记录类型
	 * @param start 起始位置（相对于指定类型的记录）
	 * @param queryQuantity 查询数量
	 * @return 指定类型的历史记录列表
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :start, :queryQuantity")
	List<Record> getRecordsByTypeRange(int type, long start, long queryQuantity);

	/**
	 * 根据类型分页查询历史记录（LiveData版本）
	 * @param type 记录类型
	 * @param start 起始位置（相对于指定类型的记录）
	 * @param queryQuantity 查询数量
	 * @return 指定类型的历史记录列表LiveData
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :start, :queryQuantity")
	LiveData<List<Record>> getRecordsByTypeRangeLive(int type, long start, long queryQuantity);

	/**
	 * 根据类型加载历史记录（同步返回）
	 * @param type 记录类型
	 * @param queryQuantity 查询数量
	 * @return 指定类型的历史记录列表
	 */
	@Query("select recordID, timeStamp, record from HistoryRecords where type = :type order by timeStamp desc limit :queryQuantity")
	List<Record> getRecordsByTypeSync(int type, long queryQuantity);

}

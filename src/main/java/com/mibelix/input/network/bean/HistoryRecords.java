package com.mibelix.input.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table; type defaults to 0 and json to an empty string, so rows never store null for either.
 */
@Entity(tableName = "HistoryRecords")
public class HistoryRecords {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recordID")
    public int recordID;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "record")
    public String record = "";

    @ColumnInfo(name = "type")
    public int type = 0;

    @ColumnInfo(name = "json")
    public String json = "";   /// 内容描述 json
}

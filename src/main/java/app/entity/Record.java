/*
 * Room column mapping for three public fields; `recordText` is initialised so it is non-null
 * before any assignment.
 */
package app.entity;

import androidx.room.ColumnInfo;

public class Record {

    @ColumnInfo(name = "recordID")
    public  int recordId;

    @ColumnInfo(name = "record")
    public  String recordText="";

    @ColumnInfo(name = "timeStamp")
    public  long timeStamp;
}

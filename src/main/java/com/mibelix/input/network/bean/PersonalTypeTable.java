/*
 * Room entity for one persona category row. Room builds it through the empty constructor. Server
 * data builds it through the three-argument constructor, which Room is told to ignore.
 */
package com.mibelix.input.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room table of persona categories. The columns match the table PersonalTableMigration1To2
 * creates; type_id is the server's category id, which PersonalTable.type refers to.
 */
@Entity(tableName = "PersonalTypeTable")
public class PersonalTypeTable {

    /**
     * Leave at 0 when inserting so Room assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /**
     * Set when the object is created; for rows loaded from the database, Room then overwrites it
     * with the stored value.
     */
    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "type_name")
    public String name;

    @ColumnInfo(name = "type_icon")
    public String icon;

    @ColumnInfo(name = "type_id")
    public int type_id;

    public PersonalTypeTable() {
    }

    /**
     * A category from the server: its id goes to type_id, the row id is left for Room to assign.
     */
    @Ignore
    public PersonalTypeTable(int type_id, String name, String icon) {
        this.type_id = type_id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return type_id;
    }

    public String getIcon() {
        return icon;
    }
}

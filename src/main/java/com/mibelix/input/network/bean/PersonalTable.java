/*
 * Room entity row for the PersonalTable table, with each public field mapped to a column except
 * is_default. A new row starts with empty strings, zero counters, a selected state and its
 * creation time. Selection is stored as the string state, which isSelected and setSelected
 * translate to and from a boolean. Equality and hashing use the same six fields, so rows that
 * differ only in state, ordering, icons, sex or description compare equal.
 */
package com.mibelix.input.network.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "PersonalTable")
public class PersonalTable {

    /**
     * Room treats an int key of 0 as unset on insert and generates a new one, so a new row should
     * leave id at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /**
     * Filled with the construction time in milliseconds since the epoch; a row loaded by Room gets
     * the stored value written over it.
     */
    @ColumnInfo(name = "timeStamp")
    public long timeStamp = System.currentTimeMillis();

    @ColumnInfo(name = "name")
    public String name = "";

    @ColumnInfo(name = "job")
    public String job = "";

    @ColumnInfo(name = "hobby")
    public String hobby = "";

    @ColumnInfo(name = "character")
    public String character = "";

    /**
     * "1" means selected and "0" means not selected; any other value, including null, reads as not
     * selected in isSelected.
     */
    @ColumnInfo(name = "state")
    public String state = "1";

    @Deprecated
    @ColumnInfo(name = "sort")
    public int sort = 0;

    @ColumnInfo(name = "order_num")
    public int order_num = 0;

    @ColumnInfo(name = "default_order_num")
    public int default_order_num = 0;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "describe")
    public String describe = "";

    /**
     * Defaults to "0" and is one of the fields that equals and hashCode compare.
     */
    @ColumnInfo(name = "system")
    public String system = "0";


    @ColumnInfo(name = "type_name")
    public String typeName = "";

    @ColumnInfo(name = "icon")
    public String icon = "";

    @ColumnInfo(name = "new_icon")
    public String new_icon = "";

    @ColumnInfo(name = "icon_id")
    public String icon_id = "";

    @ColumnInfo(name = "sex")
    public String sex = "";

    @Ignore
    public int is_default = 0;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefault_order_num() {
        return default_order_num;
    }

    public void setDefault_order_num(int default_order_num) {
        this.default_order_num = default_order_num;
    }

    @Override
    public boolean equals(Object o) {
        // Compares id, type, name, job, hobby and system only, so toggling selection or changing
        // order numbers does not change equality.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonalTable table = (PersonalTable) o;
        return id == table.id
                && type == table.type
                && Objects.equals(name, table.name)
                && Objects.equals(job, table.job)
                && Objects.equals(hobby, table.hobby)
                && Objects.equals(system, table.system);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, keeping the two consistent for hash-based
        // collections.
        return Objects.hash(id, name, job, hobby, system, type);
    }

    public boolean isSelected() {
        // The constant-first comparison returns false instead of throwing when state is null.
        return "1".equals(state);
    }

    public void setSelected(boolean selected) {
        // Writes the same "1" and "0" strings that isSelected reads back.
        this.state = (selected) ? "1" : "0";
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

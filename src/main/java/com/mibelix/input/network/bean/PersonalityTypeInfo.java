/*
 * Parcelable node of a personality-type tree. Each instance may hold child nodes in types, and
 * those children are written and read recursively through the same CREATOR.
 */
package com.mibelix.input.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class PersonalityTypeInfo implements Parcelable {
    public List<PersonalityTypeInfo> types;

    public String introduce;
    public int type;
    public int id;
    public String type_name;
    public String type_icon;


    /**
     * This list is not written to the parcel, so it is null in any instance rebuilt from one.
     */
    public List<PersonalTable> list;

    /**
     * Reads in the order writeToParcel writes: child list, type, id, then the three strings.
     * Changing one side without the other shifts every later field.
     */
    protected PersonalityTypeInfo(Parcel in) {
        // A null list written by writeTypedList reads back as null here, not as an empty list.
        types = in.createTypedArrayList(PersonalityTypeInfo.CREATOR);
        this.type = in.readInt();
        this.id = in.readInt();
        this.introduce = in.readString();
        this.type_name = in.readString();
        this.type_icon = in.readString();
    }

    public static final Creator<PersonalityTypeInfo> CREATOR = new Creator<PersonalityTypeInfo>() {
        @Override
        public PersonalityTypeInfo createFromParcel(Parcel in) {
            return new PersonalityTypeInfo(in);
        }

        @Override
        public PersonalityTypeInfo[] newArray(int size) {
            return new PersonalityTypeInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonalityTypeInfo that = (PersonalityTypeInfo) o;
        // Leaves out id, type_name and type_icon, and compares introduce, type and the child list,
        // which recurses into each child's equals.
        return Objects.equals(introduce, that.introduce) && Objects.equals(types, that.types) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(types, introduce, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(types);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(introduce);
        dest.writeString(type_name);
        dest.writeString(type_icon);
    }
}

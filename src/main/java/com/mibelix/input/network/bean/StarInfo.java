/*
 * Parcelable star entry that can nest further entries in stars. The nested list is carried
 * recursively through the shared CREATOR.
 */
package com.mibelix.input.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class StarInfo implements Parcelable {
    public String title;
    public String dates;
    public String star;
    public String img;
    public List<StarInfo> stars;

    /**
     * Must read in the write order: nested list first, then title, dates, star and img.
     */
    protected StarInfo(Parcel in) {
        stars = in.createTypedArrayList(StarInfo.CREATOR);
        title = in.readString();
        dates = in.readString();
        star = in.readString();
        img = in.readString();
    }

    public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
        @Override
        public StarInfo createFromParcel(Parcel in) {
            return new StarInfo(in);
        }

        @Override
        public StarInfo[] newArray(int size) {
            return new StarInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StarInfo starInfo = (StarInfo) o;
        // img is left out of equality and hashing, and the nested list compares element by
        // element, recursing into each entry.
        return Objects.equals(dates, starInfo.dates)
                && Objects.equals(stars, starInfo.stars)
                && Objects.equals(title, starInfo.title)
                && Objects.equals(star, starInfo.star);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stars, dates, title, star);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list, and createTypedArrayList turns that mark back into
        // null rather than an empty list.
        dest.writeTypedList(stars);
        dest.writeString(title);
        dest.writeString(dates);
        dest.writeString(star);
        dest.writeString(img);
    }
}

/*
 * Wraps a list of ListDTO emoji entries. Each entry has seven string fields and compares and
 * hashes on all seven. An entry can travel through an Android Parcel, which carries gif, id and
 * type.
 */
package com.mibelix.input.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class EmojiInfo {

    /**
     * getEmoji returns this reference itself, so edits through it change the bean.
     */
    private ArrayList<ListDTO> emoji;

    public ArrayList<ListDTO> getEmoji() {
        return emoji;
    }

    public void setEmoji(ArrayList<ListDTO> emoji) {
        this.emoji = emoji;
    }

    public static class ListDTO implements Parcelable {

        private String id;
        private String type;
        private String code;
        private String title;
        private String thumb;
        private String gif;
        private String video;

        public ListDTO() {
        }

        /**
         * Objects.equals handles null fields, so two entries with the same null title still match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ListDTO listDTO = (ListDTO) obj;
            return Objects.equals(id, listDTO.id) && Objects.equals(type, listDTO.type) && Objects.equals(code, listDTO.code) && Objects.equals(title, listDTO.title) && Objects.equals(thumb, listDTO.thumb) && Objects.equals(gif, listDTO.gif) && Objects.equals(video, listDTO.video);
        }

        public String getGif() {
            return gif;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, keeping equal entries in the same
            // hash bucket.
            return Objects.hash(id, type, code, title, thumb, gif, video);
        }

        /**
         * Reads gif, id and type in the same order writeToParcel writes them; a change to one
         * order must be made in both, and in the Parcel constructor.
         */
        public void readFromParcel(Parcel source) {
            this.gif = source.readString();
            this.id = source.readString();
            this.type = source.readString();
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Zero: the parcelled content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only these three fields go into the Parcel; code, title, thumb and video are not
            // written, so an unparcelled entry has them null.
            dest.writeString(this.gif);
            dest.writeString(this.id);
            dest.writeString(this.type);
        }

        protected ListDTO(Parcel in) {
            this.gif = in.readString();
            this.id = in.readString();
            this.type = in.readString();
        }

        /**
         * Required by Parcelable: the platform uses it to rebuild entries through the Parcel
         * constructor and to allocate arrays.
         */
        public static final Parcelable.Creator<ListDTO> CREATOR = new Parcelable.Creator<ListDTO>() {
            @Override
            public ListDTO createFromParcel(Parcel source) {
                return new ListDTO(source);
            }

            @Override
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };
    }
}

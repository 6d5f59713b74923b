/*
 * Describes one tool category as a TextBean with its own name, an order number and left and right
 * picture strings, and passes it between Android components as a Parcel. writeToParcel writes the
 * superclass data first. It then writes this class's fields, followed by inherited fields such as
 * text, content, the ids, styleId, selected and mTextBean. The Parcel constructor and
 * readFromParcel read them back in the identical order, so the three must be edited together.
 */
package com.mibelix.input.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolsTypeBean extends TextBean {
    /**
     * Declared here and not inherited, so the overridden getName and setName below read and write
     * this field and not the inherited one.
     */
    private String name;
    private String orderNumber;//排序

    /**
     * Turns the inherited int id into its decimal text; for example, id 42 gives "42".
     */
    public String getIdStr() {
        return id + "";
    }

    @Override
    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPic_left() {
        return pic_left;
    }

    public String getPic_right() {
        return pic_right;
    }

    /**
     * Picture strings for the left and right side; both are parcelled right after orderNumber.
     */
    private String pic_left;
    private String pic_right;

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.name = source.readString();
        // orderNumber is parcelled as a string, so no numeric parsing happens here.
        this.orderNumber = source.readString();
        this.pic_left = source.readString();
        this.pic_right = source.readString();
        this.text = source.readString();
        this.firstContent = source.readString();
        this.secondContent = source.readString();
        this.content = source.readString();
        this.contentKey = source.readString();
        this.title = source.readString();
        this.type = source.readInt();
        this.id = source.readInt();
        this.imgId = source.readInt();
        this.imgId2 = source.readInt();
        this.imgIdKey = source.readString();
        this.imgUrl = source.readString();
        this.styleId = source.readString();
        // selected is stored as one byte, with any nonzero value meaning true.
        this.selected = source.readByte() != 0;
        this.mTextBean = (TextBean) source.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPic_left(String pic_left) {
        this.pic_left = pic_left;
    }

    public void setPic_right(String pic_right) {
        this.pic_right = pic_right;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the super(in) call that starts the reading side.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.orderNumber);
        dest.writeString(this.pic_left);
        dest.writeString(this.pic_right);
        dest.writeString(this.text);
        dest.writeString(this.firstContent);
        dest.writeString(this.secondContent);
        dest.writeString(this.content);
        dest.writeString(this.contentKey);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeInt(this.imgId);
        dest.writeInt(this.imgId2);
        dest.writeString(this.imgIdKey);
        dest.writeString(this.imgUrl);
        dest.writeString(this.styleId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mTextBean, flags);
    }

    public ToolsTypeBean() {
    }

    /**
     * Invoked by CREATOR; each read takes the next value written by writeToParcel, so it must
     * follow that order.
     */
    protected ToolsTypeBean(Parcel in) {
        super(in);
        this.name = in.readString();
        this.orderNumber = in.readString();
        this.pic_left = in.readString();
        this.pic_right = in.readString();
        this.text = in.readString();
        this.firstContent = in.readString();
        this.secondContent = in.readString();
        this.content = in.readString();
        this.contentKey = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.id = in.readInt();
        this.imgId = in.readInt();
        this.imgId2 = in.readInt();
        this.imgIdKey = in.readString();
        this.imgUrl = in.readString();
        this.styleId = in.readString();
        this.selected = in.readByte() != 0;
        this.mTextBean = (TextBean) in.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory that the framework uses to rebuild single instances and arrays of this
     * type.
     */
    public static final Parcelable.Creator<ToolsTypeBean> CREATOR = new Parcelable.Creator<ToolsTypeBean>() {
        @Override
        public ToolsTypeBean createFromParcel(Parcel source) {
            return new ToolsTypeBean(source);
        }

        @Override
        public ToolsTypeBean[] newArray(int size) {
            return new ToolsTypeBean[size];
        }
    };
}

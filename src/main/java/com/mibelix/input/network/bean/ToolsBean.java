/*
 * Holds one tool entry. It extends TextBean with a sub-name, a description, a hot flag, an order
 * number, count and system strings, and a nested list of further ToolsBean items, and it carries
 * the whole object across Android Parcel boundaries. writeToParcel first lets the superclass write
 * its data, then writes this class's fields mixed with inherited ones such as name, text, content,
 * the ids and mTextBean. The Parcel constructor, used by CREATOR, and readFromParcel read the same
 * values back in exactly that order. A Parcel carries no field names, so adding, removing or
 * reordering a field means changing all three places together.
 */
package com.mibelix.input.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ToolsBean extends TextBean {
    private String subName;
    private String desc;
    private boolean hotType;
    private int orderNum;
    /**
     * Nested items of the same type; they are parcelled recursively through writeTypedList and
     * rebuilt with ToolsBean.CREATOR.
     */
    private List<ToolsBean> questionList;
    private String system;
    private String listCount;

    /**
     * Overrides the TextBean accessor but still reads the inherited content field.
     */
    @Override
    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getListCount() {
        return listCount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public List<ToolsBean> getQuestionList() {
        return questionList;
    }

    public String getSubName() {
        return subName;
    }

    public String getSystem() {
        return system;
    }

    public boolean isHotType() {
        return hotType;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Must mirror the Parcel constructor step for step; one read out of order shifts every
        // later value onto the wrong field.
        super.readFromParcel(source);
        this.name = source.readString();
        this.subName = source.readString();
        this.desc = source.readString();
        // hotType travels as a single byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        this.hotType = source.readByte() != 0;
        this.orderNum = source.readInt();
        this.listCount = source.readString();
        this.system = source.readString();
        // Builds a new ArrayList from the list written by writeTypedList; a null list on the
        // writing side comes back as null.
        this.questionList = source.createTypedArrayList(ToolsBean.CREATOR);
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
        this.selected = source.readByte() != 0;
        // The nested TextBean is restored with TextBean's class loader, so its concrete class must
        // be loadable by that loader.
        this.mTextBean = (TextBean) source.readParcelable(TextBean.class.getClassLoader());
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setQuestionList(List<ToolsBean> questionList) {
        this.questionList = questionList;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, matching the super call that starts both reading paths.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeString(this.desc);
        dest.writeByte(this.hotType ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderNum);
        dest.writeString(this.listCount);
        dest.writeString(this.system);
        // Each element is written through its own writeToParcel, so a nested questionList tree is
        // written depth-first.
        dest.writeTypedList(this.questionList);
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
        // The same flags are passed on to the nested parcelable.
        dest.writeParcelable(this.mTextBean, flags);
    }

    public ToolsBean() {
    }

    /**
     * Used by CREATOR.createFromParcel; its read order matches writeToParcel exactly.
     */
    protected ToolsBean(Parcel in) {
        super(in);
        this.name = in.readString();
        this.subName = in.readString();
        this.desc = in.readString();
        this.hotType = in.readByte() != 0;
        this.orderNum = in.readInt();
        this.listCount = in.readString();
        this.system = in.readString();
        this.questionList = in.createTypedArrayList(ToolsBean.CREATOR);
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
     * Required by the Parcelable contract; createTypedArrayList above also uses it to rebuild each
     * questionList element.
     */
    public static final Parcelable.Creator<ToolsBean> CREATOR = new Parcelable.Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel source) {
            return new ToolsBean(source);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };
}

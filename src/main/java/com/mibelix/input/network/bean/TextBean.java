/*
 * General-purpose Parcelable item that carries text, titles, image ids and URLs, a selection flag
 * and an optional nested TextBean. Each constructor sets a different subset of fields and leaves
 * the rest null or 0. The Parcel constructor, readFromParcel and writeToParcel move the fields in
 * one fixed order and recurse through the nested bean. The copy constructor duplicates that nested
 * chain deeply. Equality and hashing cover every field except selected, so selecting an item does
 * not change how it compares or where it sits in a hash set.
 */
package com.mibelix.input.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class TextBean implements Parcelable {
    public String text;
    public String firstContent;
    public String secondContent;
    public String content;
    public String contentKey;
    public String title;
    public String name;
    public String describe;
    public int type;
    public int id;
    public int imgId;
    public int imgId2;
    public String imgIdKey;
    public String imgUrl;
    public String backUrl;
    public String styleId;
    public String promptId;
    public String gif;
    public boolean selected = false;
    /**
     * Optional child item. Parcelling, copying, equality and hashing all recurse into it, so a
     * chain of nested beans must end in null.
     */
    public TextBean mTextBean;

    /**
     * Argument order tells the constructors apart as much as argument count: forms that start with
     * a String take the title first, and forms that start with an int take the id first. For
     * example, (String, int, int) and (int, String, int) both set title, id and imgId.
     */
    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(String title, int id, int imgId) {
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Sets selected at construction; the simpler forms leave it false.
     */
    public TextBean(String title, int id, boolean isSelected) {
        this.title = title;
        this.id = id;
        this.selected = isSelected;
    }

    public TextBean(int id, String title, String text) {
        this.text = text;
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    /**
     * Stores the given nested bean by reference, unlike the copy constructor, so later changes to
     * that bean show through this one.
     */
    public TextBean(int id, String title, int imgId, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.mTextBean = textBean;
    }

    public TextBean(int id, String title, int imgId, boolean selected, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        this.mTextBean = textBean;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }

    /**
     * Leaves every field at its default: null strings, zero ints and selected false.
     */
    public TextBean() {

    }

    /**
     * Copies every field, and rebuilds the nested bean recursively so that editing the copy's
     * child does not touch the original's; other must not be null.
     */
    public TextBean(TextBean other) {
        text = other.text;
        firstContent = other.firstContent;
        secondContent = other.secondContent;
        content = other.content;
        contentKey = other.contentKey;
        title = other.title;
        name = other.name;
        describe = other.describe;
        type = other.type;
        id = other.id;
        imgId = other.imgId;
        imgId2 = other.imgId2;
        imgIdKey = other.imgIdKey;
        imgUrl = other.imgUrl;
        backUrl = other.backUrl;
        styleId = other.styleId;
        promptId = other.promptId;
        gif = other.gif;
        selected = other.selected;
        if (other.mTextBean != null) {
            mTextBean = new TextBean(other.mTextBean);
        } else {
            mTextBean = null;
        }
    }

    /**
     * Field order must match writeToParcel exactly.
     */
    protected TextBean(Parcel in) {
        // styleId is read before backUrl, which follows the write order rather than the order the
        // fields are declared in.
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        name = in.readString();
        describe = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();
        styleId = in.readString();
        backUrl = in.readString();
        promptId = in.readString();
        gif = in.readString();
        // selected travels as one byte, and any nonzero value reads as true.
        selected = in.readByte() != 0;
        // Uses this class's loader to rebuild the nested bean; a null written by writeParcelable
        // reads back as null.
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    /**
     * Refills an existing instance in the same field order as the Parcel constructor, so both must
     * stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        text = source.readString();
        firstContent = source.readString();
        secondContent = source.readString();
        content = source.readString();
        contentKey = source.readString();
        title = source.readString();
        name = source.readString();
        describe = source.readString();
        type = source.readInt();
        id = source.readInt();
        imgId = source.readInt();
        imgId2 = source.readInt();
        imgIdKey = source.readString();
        imgUrl = source.readString();
        styleId = source.readString();
        backUrl = source.readString();
        promptId = source.readString();
        gif = source.readString();
        selected = source.readByte() != 0;
        mTextBean = source.readParcelable(TextBean.class.getClassLoader());
    }

    public String getText() {
        return text;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public String getSecondContent() {
        return secondContent;
    }

    public String getContent() {
        return content;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public int getImgId2() {
        return imgId2;
    }

    public String getImgIdKey() {
        return imgIdKey;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public void setSecondContent(String secondContent) {
        this.secondContent = secondContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgId2(int imgId2) {
        this.imgId2 = imgId2;
    }

    public void setImgIdKey(String imgIdKey) {
        this.imgIdKey = imgIdKey;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel in) {
            return new TextBean(in);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // There is no identity shortcut, so comparing a bean with itself still walks every field,
        // including the nested chain.
        if (o == null || getClass() != o.getClass()) return false;
        TextBean textBean = (TextBean) o;
        // Two beans with id 3 and title "A" that differ only in selected are equal, while a
        // difference in gif, or in any field of the nested bean, makes them unequal.
        return type == textBean.type
                && id == textBean.id
                && imgId == textBean.imgId
                && imgId2 == textBean.imgId2
                && Objects.equals(text, textBean.text)
                && Objects.equals(firstContent, textBean.firstContent)
                && Objects.equals(secondContent, textBean.secondContent)
                && Objects.equals(content, textBean.content)
                && Objects.equals(contentKey, textBean.contentKey)
                && Objects.equals(title, textBean.title)
                && Objects.equals(name, textBean.name)
                && Objects.equals(describe, textBean.describe)
                && Objects.equals(imgIdKey, textBean.imgIdKey)
                && Objects.equals(imgUrl, textBean.imgUrl)
                && Objects.equals(backUrl, textBean.backUrl)
                && Objects.equals(styleId, textBean.styleId)
                && Objects.equals(promptId, textBean.promptId)
                && Objects.equals(gif, textBean.gif)
                && Objects.equals(mTextBean, textBean.mTextBean);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans hash alike.
        return Objects.hash(text, firstContent, secondContent, content, contentKey, title, name, describe, type, id, imgId, imgId2, imgIdKey, imgUrl, backUrl, styleId, promptId, gif, mTextBean);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(content);
        dest.writeString(contentKey);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(describe);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeString(imgIdKey);
        dest.writeString(imgUrl);
        // backUrl comes after styleId here, and both readers follow this order.
        dest.writeString(styleId);
        dest.writeString(backUrl);
        dest.writeString(promptId);
        dest.writeString(gif);
        // The boolean is stored as one byte: true writes 1 and false writes 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        // writeParcelable records the nested bean's class name before its fields, or writes a null
        // marker when mTextBean is null.
        dest.writeParcelable(mTextBean, flags);
    }

    public void toggleSelected() {
        // Flips the flag in place; equality and hash codes are unaffected.
        this.selected = !this.selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TextBean getTextBean() {
        return mTextBean;
    }

    public void setTextBean(TextBean textBean) {
        mTextBean = textBean;
    }

    public String getTitleOrName() {
        // Prefers name and falls back to title when name is null or empty; for example, name ""
        // with title "Hi" returns "Hi".
        return TextUtils.isEmpty(name) ? title : name;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getPromptId() {
        return promptId;
    }

    public void setPromptId(String promptId) {
        this.promptId = promptId;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }
}

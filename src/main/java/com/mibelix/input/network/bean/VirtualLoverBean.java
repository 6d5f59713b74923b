/*
 * Plain data holder for a virtual companion entry. It has string fields for names, avatar URL,
 * description, type and anchor details, an int id and a local deletion flag. It is Serializable,
 * so Java serialization can carry it as a whole.
 */
package com.mibelix.input.network.bean;

import java.io.Serializable;

/**
 * No field is transient, so every field, including isDelete, is part of the serialized form.
 */
public class VirtualLoverBean implements Serializable {
   private String typename;
   private String system;
   private String avaterUrl;
   /**
    * Unlike in ToolsBean, hotType and listCount are plain strings here.
    */
   private String hotType;
   private String listCount;

   private String subName;
   private String anchorName;
   private String name;
   private String desc;
   private String firstContent;
   private String type;
   private String anchorId;
   private int id;
    /**
     * Starts false and changes only through setDelete.
     */
    private boolean isDelete=false;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getAvaterUrl() {
        return avaterUrl;
    }

    public void setAvaterUrl(String avaterUrl) {
        this.avaterUrl = avaterUrl;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }



}

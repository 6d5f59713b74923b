/*
 * Holds one item of public fields and a package-private nested list of more items, so an object
 * can carry both its own values and a child list. Some setters return the value they store.
 */
package com.mibelix.input.network.bean;

import java.util.List;
import java.util.Objects;

/**
 * equals and hashCode both use category_id, chat_name and category_name, leaving out
 * chat_content.
 */
public class LoveTalkInfo {

    /**
     * Package-private, so code outside this package reaches it only through getList and setList.
     */
    List<LoveTalkInfo> list;
    public String chat_name;
    public String chat_content;
    public int category_id;
    public String create_time;
    public String category_name;
    public int ans_sex;
    public String quiz_sex;
    public int today_num;
    public int total_num;
    public String content;

    public int getAnsSex() {
        return ans_sex;
    }

    public String getCategoryName() {
        return category_name;
    }

    public String getChatName() {
        return chat_name;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads the private id declared at the end of the class; id takes no part in equals or
     * hashCode, so two items with different ids can still compare equal.
     */
    public int getId() {
        return id;
    }

    public List<LoveTalkInfo> getList() {
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LoveTalkInfo that = (LoveTalkInfo) obj;
        // Leaves out chat_content, as hashCode does, so equal objects hash alike in
        // hash sets and maps.
        return category_id == that.category_id && Objects.equals(chat_name, that.chat_name) && Objects.equals(category_name, that.category_name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category_id, chat_name, category_name);
    }

    public void setAnsSex(int ans_sex) {
        this.ans_sex = ans_sex;
    }

    /**
     * Returns the argument it stored, so a call can be used as an expression: x =
     * item.setCategoryName("a") leaves both x and category_name as "a".
     */
    public String setCategoryName(String category_name) {
        this.category_name = category_name;
        return category_name;
    }

    public String setChatName(String chat_name) {
        this.chat_name = chat_name;
        return chat_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<LoveTalkInfo> setList(List<LoveTalkInfo> list) {
        this.list = list;
        return list;
    }

    private int id;

}

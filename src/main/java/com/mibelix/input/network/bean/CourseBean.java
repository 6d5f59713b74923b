/*
 * Gson-filled holder for one course. Every field is a String, read_count included. content stays
 * null for rows parsed from a list reply, which does not carry it.
 */
package com.mibelix.input.network.bean;

/**
 * One love course (command 1192): the list rows carry id, title, cover and read_count; the
 * detail reply adds the HTML body in content.
 */
public class CourseBean {

    private String id;
    private String title;
    private String cover;
    private String read_count;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getRead_count() {
        return read_count;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Eight public string fields, all null until assigned, with no accessors or checks.
 */
package com.mibelix.input.network.bean;

public class PersonalInfo {
    public String scene;
    public String content;
    public String objective;
    public String look;
    public String collectNum;
    public String time;
    public String timestamp;
    public String key;
}

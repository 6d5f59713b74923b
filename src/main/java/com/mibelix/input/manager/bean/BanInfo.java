package com.mibelix.input.manager.bean;

/**
 * One user's violation record, kept by BanManager in Hawk under "banAccount" (userid -> BanInfo).
 */
public class BanInfo {
    /**
     * The user the record belongs to.
     */
    public String userid;
    /**
     * How many violations were counted, as text ("1", "2", ...).
     */
    public String number;
    /**
     * "1" once the count has reached the configured ban threshold, otherwise "0".
     */
    public String state;
}

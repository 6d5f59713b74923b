/*
 * Plain holder of six string fields for a test result, with no behaviour.
 */
package com.mibelix.input.network.bean;

public class TestResultBean {
    public String name;
    public String type;
    public String job;
    public String field;
    public String characteristic;
    public String summary;
}

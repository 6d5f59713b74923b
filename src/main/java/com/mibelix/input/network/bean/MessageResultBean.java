/*
 * Gson target with a single field; result stays null when the JSON lacks it.
 */
package com.mibelix.input.network.bean;

/**
 * The readable text a stream's code 400 message may wrap as JSON: {"result": "..."}.
 */
public class MessageResultBean {

    private String result;

    public String getResult() {
        return result;
    }
}

/*
 * Gson target; other reply fields are ignored, and a missing data field stays null.
 */
package com.mibelix.input.network.bean;

/**
 * Content-server reply of which only the "data" text is handed on (command 1018).
 */
public class NetBean {

    private String data;

    public String getData() {
        return data;
    }
}

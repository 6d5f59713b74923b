/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.api.event.entry;

/** A request for permissions, by scene number. */
public class RequestPermissionEventEntry {
    private int scenesType;

    public int getScenesType() {
        return scenesType;
    }
}

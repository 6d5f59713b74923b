/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T eventEntry);
}

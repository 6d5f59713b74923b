/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
    String getSessionId();

    Object getAttachment();
}

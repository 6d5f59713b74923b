/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.nimlib.session;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public final class MessageStore {
    private MessageStore() {
    }

    /** No messages are stored: always null. */
    public static IMMessage queryMessage(String messageId) {
        return null;
    }
}

/* Stand-in for the qiyu (com.qiyukf) customer-service SDK (not served here): no service session, queries answer empty. */
package com.qiyukf.nimlib.sdk;

/** Result of a customer-service request: code, result and the exception if any. */
public abstract class RequestCallbackWrapper {
    public abstract void onResult(int code, Object result, Throwable exception);
}

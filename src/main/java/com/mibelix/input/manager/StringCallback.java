/*
 * Abstract callback that delivers one string result through onResult.
 */
package com.mibelix.input.manager;

public abstract class StringCallback {
    public abstract void onResult(String content);

}

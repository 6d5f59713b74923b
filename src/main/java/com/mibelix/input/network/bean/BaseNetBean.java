/*
 * Gson fills data or list by reflection. Both fields use the same type argument T, and whichever
 * one the reply lacks stays null.
 */
package com.mibelix.input.network.bean;

/**
 * Business-server reply whose payload sits under "data" (a list, an object, or a page object
 * that is itself a BaseNetBean with the rows under "list"). status and descinfo beside them are
 * checked by ChatApi before the reply gets here.
 */
public class BaseNetBean<T> {

    private T data;
    private T list;

    public T getData() {
        return data;
    }

    public T getList() {
        return list;
    }
}

/*
 * Serializable holder; data and choices nest further Data objects, so serializing one walks the
 * whole tree, and every nested element must be Serializable too.
 */
package com.mibelix.input.network.bean;

import com.mibelix.input.manager.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    public String status;
    public String error_code;
    public String content;
    public String role;

    public String summary;
    public String message;
    public List<Data> choices;
    public int code;
    public String text;
    public Data data;
    public List<ChargeInfo> product;
    public List<CompareInfos> results;
}

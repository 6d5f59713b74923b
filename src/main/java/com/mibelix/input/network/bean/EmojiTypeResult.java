/*
 * Wraps a list of EmojiTypeBean under the field type, with a plain getter and setter.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class EmojiTypeResult {

    private List<EmojiTypeBean> type;

    public List<EmojiTypeBean> getType() {
        return type;
    }

    public void setType(List<EmojiTypeBean> type) {
        this.type = type;
    }


}

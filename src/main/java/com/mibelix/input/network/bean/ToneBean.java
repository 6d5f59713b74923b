/*
 * TextBean whose tone is kept in the inherited name field, so getTitleOrName returns the tone once
 * it is set.
 */
package com.mibelix.input.network.bean;

public class ToneBean extends TextBean{
    public ToneBean() {

    }

    public String getTone() {
        return name;
    }

    public void setTone(String tone) {
        this.name = tone;
    }

}

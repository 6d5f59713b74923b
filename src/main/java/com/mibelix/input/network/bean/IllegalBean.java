/*
 * Holds a pass flag, a vendor string, a list of illegalTexts and a result string, each read and
 * written through a plain accessor.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class IllegalBean {

    /**
     * pass : true
     * vendor : kdx
     * illegalTexts : ["斗狗"]
     */

    private boolean pass;
    private String vendor;
    /**
     * Null until set; getIllegalTexts returns this same list reference.
     */
    private List<String> illegalTexts;
    private String result;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public String getResult() {
        return result;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * Returns false until setPass(true) is called, since the field defaults to false.
     */
    public boolean isPass() {
        return pass;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}

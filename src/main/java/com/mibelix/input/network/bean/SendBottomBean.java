/*
 * Pairs a title with an int picture value; both stay null and 0 until their setters run.
 */
package com.mibelix.input.network.bean;

public class SendBottomBean {

    private String sendBottomTitle;
    private int sendBottomPic;


    public int getSendBottomPic() {
        return sendBottomPic;
    }

    public String getSendBottomTitle() {
        return sendBottomTitle;
    }

    public void setSendBottomPic(int sendBottomPic) {
        this.sendBottomPic = sendBottomPic;
    }

    public void setSendBottomTitle(String sendBottomTitle) {
        this.sendBottomTitle = sendBottomTitle;
    }
}

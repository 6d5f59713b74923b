/*
 * Holds a QR code string, its lifetime in seconds and an absolute expiry moment in epoch
 * milliseconds.
 */
package com.mibelix.input.network.bean;

public class WxQrCodeBean {
    private String qr_code;
    private int expire_in;// 过期时长，单位：秒
    private long expire_time;

    public int getExpire_in() {
        return expire_in;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getQr_code() {
        return qr_code;
    }

    /**
     * Call after expire_in is set: with expire_in 300 the expiry becomes now plus 300000 ms; the
     * product is computed as an int, so it stays exact only up to 2147483 seconds.
     */
    public void initExpireTime() {
        expire_time = System.currentTimeMillis() + expire_in * 1000;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}

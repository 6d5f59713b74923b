/*
 * Stand-in for the fenvero common library's session holder (the library cannot be had here): one
 * in-memory record of the signed-in user id, session id and device id. getSession() and
 * getConfig() hand out that same record.
 */
package com.fenvero.common;

public final class SessionManager {
    /** The current session's ids. */
    public static final class Session {
        private volatile String userid = "";
        private volatile String sid = "";
        private volatile String deviceid = "";

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }

    private static final SessionManager INSTANCE = new SessionManager();

    private final Session session = new Session();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public Session getConfig() {
        return session;
    }
}

/*
 * Holds a status string, a descinfo string and a list of UsersDTO entries, each entry a flat set
 * of account strings; every accessor reads or writes its field directly, with no checks or
 * defaults, so fields never set stay null.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class BanBean {

    private String status;
    private String descinfo;
    /**
     * Stays null until setUsers is called; getUsers hands back this same list reference, so
     * changes a caller makes to it show in the bean.
     */
    private List<UsersDTO> users;

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public List<UsersDTO> getUsers() {
        return users;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the caller's list as given, null included, without copying it.
     */
    public void setUsers(List<UsersDTO> users) {
        this.users = users;
    }

    /**
     * One account record with ten string fields and a plain getter and setter for each; nothing is
     * validated, trimmed or derived.
     */
    public static class UsersDTO {

        private String name;
        private String df;
        private String telephone;
        private String userid;
        private String weixin;
        private String authType;
        private String qq;
        private String email;
        /**
         * Separate from the outer BanBean status: setting one leaves the other unchanged.
         */
        private String status;
        private String appid;

        public String getAppid() {
            return appid;
        }

        public String getAuthType() {
            return authType;
        }

        public String getDf() {
            return df;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

        public String getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUserid() {
            return userid;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }
}

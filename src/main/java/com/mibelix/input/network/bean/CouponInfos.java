/*
 * Public string fields for one coupon, with coupo nesting a list of the same type, so one object
 * can carry a whole list.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class CouponInfos {
    public String id;
    public String end_time;
    public String endtime;
    public String desc;
    public String valid;
    public String appid;
    public String price;
    public String start_time;
    public String status;
    public String descinfo;

    public List<CouponInfos> coupo;
}

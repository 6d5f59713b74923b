/*
 * Carries an event type plus a public count that starts at 0, and optionally a coupon set
 * afterwards through setCoupon.
 */
package app.data;

import com.mibelix.input.network.bean.CouponInfos;

/**
 * 带类型的事件，可附带优惠券信息
 */
public class RefreshEvent {
    public String type;
    public int count;
    private CouponInfos coupon;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public void setCoupon(CouponInfos couponInfos) {
        coupon = couponInfos;
    }
}

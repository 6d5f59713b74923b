/*
 * Holds one product as text fields and derives its kind from them. Flags such as subscription and
 * trial count only as the exact text "1". A lifetime quantity of 360 or more rules out a month
 * plan. Because the class is Serializable, a product can be handed between components as a whole.
 */
package com.mibelix.input.manager.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One VIP product as the business server lists it (1041 "product", or the asset charge.data).
 * Prices and quantities arrive as text.
 */
public class ChargeInfo implements Serializable {
    public String productId;
    /**
     * "1" single purchases, "2" VIP plans, "3" other products.
     */
    public String productType;
    public String title;
    /**
     * The list price, shown struck through.
     */
    public String price;
    /**
     * The price actually charged for the first period.
     */
    public String promotionPrice;
    /**
     * Length of one period: days for a week plan, months otherwise; 360 or more is lifetime.
     */
    public String quantity;
    /**
     * Unit of quantity for a subscription ("DAY" or "MONTH").
     */
    public String quantityUnit;
    /**
     * "1" when the plan renews automatically.
     */
    public String isSubscribe;
    /**
     * The price of each renewal.
     */
    public String subscribePrice;
    /**
     * "1" for the new-user trial plan, which is offered apart from the list.
     */
    public String trial;

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }

    public boolean isSubscribeBoolean() {
        return "1".equals(isSubscribe);
    }

    public boolean isTrial() {
        return "1".equals(trial);
    }

    /**
     * Week plans carry ids ending in ".week".
     */
    public boolean isWeek() {
        // A null id gives false instead of throwing.
        return productId != null && productId.endsWith(".week");
    }

    /**
     * A plan counted in months that is not lifetime.
     */
    public boolean isMonth() {
        // The unit is matched ignoring case. For example, "month" with quantity "12" counts as a
        // month plan, but with "999" it does not, because that quantity is lifetime.
        return "MONTH".equalsIgnoreCase(quantityUnit) && !isLife();
    }

    /**
     * 360 or more is shown as lifetime membership.
     */
    public boolean isLife() {
        try {
            // A null or non-numeric quantity throws NumberFormatException, which the catch turns
            // into false. For example, "12" gives false and "360" gives true.
            return Integer.parseInt(quantity) >= 360;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * What the promotion saves against the list price, e.g. 30 and 25 give 5.
     */
    public float calculatePriceDifference() {
        // Both prices must be decimal text. BigDecimal keeps the subtraction exact, and only the
        // result becomes a float; a promotion above the list price gives a negative number.
        return new BigDecimal(price).subtract(new BigDecimal(promotionPrice)).floatValue();
    }
}

/*
 * Holds a price breakdown parsed from JSON: coupon amount, delivery charge and total amount, all
 * floats that read 0 when absent.
 */
package com.syneza.com.data.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Price implements Serializable {

    @SerializedName("couponAmount")
    @Expose
    private float couponAmount;
    /**
     * The JSON key is "deliverCharge", without the "y", so renaming it to match the field would
     * leave this at 0.
     */
    @SerializedName("deliverCharge")
    @Expose
    private float deliveryCharge;
    @SerializedName("totalAmt")
    @Expose
    private float totalAmount;

    public float getCouponAmount() {
        return couponAmount;
    }

    public float getDeliveryCharge() {
        return deliveryCharge;
    }

    public float getTotalAmount() {
        return totalAmount;
    }
}

/*
 * Holds one coupon as Gson parses it from JSON. Each field is bound to the key named in its
 * @SerializedName. An absent key leaves code and description null and discount and discountType
 * zero, and the class has no setters.
 */
package com.syneza.com.data.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("discount")
    @Expose
    private float discount;
    @SerializedName("discountType")
    @Expose
    private int discountType;
    @SerializedName("description")
    @Expose
    private String description;

    public String getCode() {
        return code;
    }

    public float getDiscount() {
        return discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getDescription() {
        return description;
    }
}

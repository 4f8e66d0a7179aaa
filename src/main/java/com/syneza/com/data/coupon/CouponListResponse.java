/*
 * Adds to ApiResponse the coupon list carried under the JSON key data; getCoupons returns null
 * when that key is absent.
 */
package com.syneza.com.data.coupon;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponListResponse extends ApiResponse
{
    @SerializedName("data")
    @Expose
    private List<Coupon> coupons = null;

    public List<Coupon> getCoupons()
    {
        return coupons;
    }
}

/*
 * Reads just the "totalAmt" key as a float on top of ApiResponse's fields; a missing key leaves 0.
 */
package com.syneza.com.data.cart;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartTotalResponse extends ApiResponse {

    @SerializedName("totalAmt")
    @Expose
    private float totalAmt;

    public float getTotalAmt() {
        return totalAmt;
    }
}

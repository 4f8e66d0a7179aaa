/*
 * Gson model of a cart summary reply: the totalQty and totalAmt keys land in cartCount and
 * cartTotal, next to the inherited response fields.
 */
package com.syneza.com.data.model;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartSummary extends ApiResponse {

    @SerializedName("totalQty")
    @Expose
    private int cartCount;
    @SerializedName("totalAmt")
    @Expose
    private float cartTotal;

    public int getCartCount() {
        return cartCount;
    }

    public float getCartTotal() {
        return cartTotal;
    }

    /**
     * Returns the same cartTotal value as getCartTotal.
     */
    public float getNewCartTotal() {
        return cartTotal;
    }
}

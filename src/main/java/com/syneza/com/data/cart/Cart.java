/*
 * Holds a parsed cart: the money totals, the total quantity, the line items and the vendor, all
 * filled by Gson from the matching JSON keys and exposed only through getters.
 */
package com.syneza.com.data.cart;

import com.syneza.com.data.home.DeliveryVendor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Cart implements Serializable {

    @SerializedName("totalAmt")
    @Expose
    private float totalAmt;
    @SerializedName("itemTotal")
    @Expose
    private float itemTotal;
    @SerializedName("totalQty")
    @Expose
    private int totalQty;
    @SerializedName("items")
    @Expose
    private List<CartItem> items;
    /**
     * The key "vendorId" is read into a full DeliveryVendor object, so Gson expects a JSON object
     * there rather than an id string.
     */
    @SerializedName("vendorId")
    @Expose
    private DeliveryVendor vendor;

    public float getTotalAmt() {
        return totalAmt;
    }

    public float getItemTotal() {
        return itemTotal;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public DeliveryVendor getVendor() {
        return vendor;
    }
}

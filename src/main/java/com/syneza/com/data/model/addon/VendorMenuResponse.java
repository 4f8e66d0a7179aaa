/*
 * Extends ApiResponse with the result of a vendor menu request. It carries the totals, a favourite
 * flag, the vendor records under data and the menu sections under VendorCategorys.
 */
package com.syneza.com.data.model.addon;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorMenuResponse extends ApiResponse {
    @SerializedName("totalAmt")
    @Expose
    private float totalAmount;
    @SerializedName("totalQty")
    @Expose
    private int totalQuantity;
    @SerializedName("isFav")
    @Expose
    private boolean favorite;
    @SerializedName("data")
    @Expose
    private List<Vendor> vendors = null;
    /**
     * Gson matches this key exactly, so any change to its spelling leaves categories null for the
     * same JSON.
     */
    @SerializedName("VendorCategorys")
    @Expose
    private List<VendorCategory> categories = null;

    public float getTotalAmount() {
        return totalAmount;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public List<Vendor> getVendors() {
        return vendors;
    }

    public List<VendorCategory> getCategories() {
        return categories;
    }

    public boolean isFavorite()
    {
        return favorite;
    }
}

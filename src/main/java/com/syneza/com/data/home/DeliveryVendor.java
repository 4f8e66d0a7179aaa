/*
 * Holds a vendor as parsed from JSON: name, address, image URL and "_id", plus a delivery time and
 * a delivery fee. Cart reads one of these from its "vendorId" key.
 */
package com.syneza.com.data.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryVendor implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Whole numbers only; a fractional JSON value here makes Gson throw while parsing, and a
     * missing key leaves 0.
     */
    @SerializedName("deliveryTime")
    @Expose
    private int deliveryTime;
    @SerializedName("deliveryFee")
    @Expose
    private float deliveryFee;
    @SerializedName("imageURL")
    @Expose
    private String imageUrl;
    @SerializedName("_id")
    @Expose
    private String vendorId;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getVendorId() {
        return vendorId;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

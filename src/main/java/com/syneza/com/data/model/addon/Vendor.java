/*
 * Holds a vendor's display data as Gson parses it, with the JSON key imageURL bound to imageUrl.
 * deliveryTime is read as an int and rating as a float. An absent key leaves strings null and
 * numbers zero, and the class has no setters.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vendor implements Serializable {
    @SerializedName("deliveryTime")
    @Expose
    private int deliveryTime;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageURL")
    @Expose
    private String imageUrl;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("rating")
    @Expose
    private float rating;

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public float getRating() {
        return rating;
    }
}

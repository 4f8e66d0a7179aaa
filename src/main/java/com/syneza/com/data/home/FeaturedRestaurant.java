/*
 * Holds one restaurant as HomeResponse parses it, used for both its featured and its trending
 * lists: name, image URL, address, rating and "_id" as restaurantId.
 */
package com.syneza.com.data.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedRestaurant implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageURL")
    @Expose
    private String imageUrl;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * A float taken as sent; no range is checked here, and a missing key gives 0.
     */
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("_id")
    @Expose
    private String restaurantId;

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

    public String getRestaurantId() {
        return restaurantId;
    }
}

/*
 * Wraps a list of Restaurant read from the JSON "data" array on top of ApiResponse's fields; the
 * list stays null when "data" is absent.
 */
package com.syneza.com.data.restaurant;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantListResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<Restaurant> restaurants = null;

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }
}

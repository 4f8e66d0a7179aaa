/*
 * Carries the home reply on top of ApiResponse: featured and trending restaurants, trending
 * dishes, categories, and whether to ask for a rating along with the order to rate. Each list
 * stays null when its key is absent.
 */
package com.syneza.com.data.home;

import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.order.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private List<FeaturedRestaurant> featuredRestaurants = null;

    @SerializedName("isRatingAsk")
    @Expose
    private boolean ratingAsked;

    /**
     * The key is spelled "trandingItem"; changing it to match the field name would stop Gson
     * filling this list.
     */
    @SerializedName("trandingItem")
    @Expose
    private List<Dish> trendingItems = null;

    @SerializedName("trendingRestaurant")
    @Expose
    private List<FeaturedRestaurant> trendingRestaurants = null;

    @SerializedName("dataNew")
    @Expose
    private List<Category> categories = null;

    /**
     * Holds an Order from "isRatingAskData"; it may be null even when ratingAsked is true, as
     * nothing here links the two.
     */
    @SerializedName("isRatingAskData")
    @Expose
    private Order ratingAskData;

    public boolean isRatingAsk() {
        return ratingAsked;
    }

    public Order getRatingAskData() {
        return ratingAskData;
    }

    public List<FeaturedRestaurant> getFeaturedRestaurants() {
        return featuredRestaurants;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Dish> getTrendingItems() {
        return trendingItems;
    }

    public List<FeaturedRestaurant> getTrendingRestaurants() {
        return trendingRestaurants;
    }
}

/*
 * Holds one suggested product as Gson parses it: its id from "_id", its name, image URL and
 * description, all strings that stay null when absent from the JSON. CartResponse keeps a list of
 * these beside the cart.
 */
package com.syneza.com.data.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestedProduct implements Serializable {

    @SerializedName("_id")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageURL")
    @Expose
    private String imageUrl;
    @SerializedName("description")
    @Expose
    private String description;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Holds one category read from JSON: its name, image URL, a free-form type string and its "_id" as
 * categoryId. HomeResponse receives a list of these under the key "dataNew", and the getters
 * return the parsed values unchanged.
 */
package com.syneza.com.data.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageURL")
    @Expose
    private String imageUrl;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("_id")
    @Expose
    private String categoryId;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }
}

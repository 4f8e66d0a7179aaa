/*
 * Holds the driver attached to an Order, parsed by Gson from the nested object under the order's
 * driverId key. The keys name, mobile, imageURL and _id map to plain string fields that have
 * getters only.
 */
package com.syneza.com.data.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Driver implements Serializable
{
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("imageURL")
    @Expose
    private String imageUrl;
    @SerializedName("_id")
    @Expose
    private String id;

    public String getName()
    {
        return name;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getId()
    {
        return id;
    }
}

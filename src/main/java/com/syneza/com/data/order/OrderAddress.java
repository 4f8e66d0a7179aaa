/*
 * Holds an address as text and its geoAddress coordinates as a list of Double, both parsed by
 * Gson; getGeoAddress returns null when that key is absent.
 */
package com.syneza.com.data.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderAddress implements Serializable
{
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoAddress = null;

    public String getAddress()
    {
        return address;
    }

    public List<Double> getGeoAddress()
    {
        return geoAddress;
    }
}

/*
 * Gson model of one saved address; AddAddressActivity receives it as the Serializable extra data
 * in edit mode and refills its form from these getters.
 */
package com.syneza.com.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Address2 implements Serializable {

    @SerializedName("_id")
    @Expose
    private String addressId;
    /**
     * In AddAddressActivity, 0 checks Home and 1 checks Work, and any other value checks Other;
     * saving writes back 0, 1 or 2.
     */
    @SerializedName("addType")
    @Expose
    private int addType;
    @SerializedName("googleAddress")
    @Expose
    private String googleAddress;
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("addressDetail")
    @Expose
    private String addressDetail;
    /**
     * Stays null when the reply has no geoAddress key.
     */
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoLocation = null;

    public String getAddressId() {
        return addressId;
    }

    public int getAddType() {
        return addType;
    }

    public String getGoogleAddress() {
        return googleAddress;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public List<Double> getGeoLocation() {
        return geoLocation;
    }
}

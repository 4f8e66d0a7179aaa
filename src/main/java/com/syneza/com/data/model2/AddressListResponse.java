/*
 * Gson model of an address list reply: the data array becomes a list of Address2, left null when
 * the key is missing.
 */
package com.syneza.com.data.model2;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<Address2> addresses = null;

    public List<Address2> getAddresses() {
        return addresses;
    }
}

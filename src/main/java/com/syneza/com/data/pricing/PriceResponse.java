/*
 * Wraps the Price under the JSON "data" key on top of ApiResponse's fields; it stays null when
 * "data" is missing.
 */
package com.syneza.com.data.pricing;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private Price price = null;

    public Price getPrice() {
        return price;
    }

}

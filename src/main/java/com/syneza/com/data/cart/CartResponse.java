/*
 * Carries the cart reply on top of ApiResponse: the cart under "data", a list of suggested
 * products and two tax amounts, each read by Gson from its key.
 */
package com.syneza.com.data.cart;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private Cart cart;
    @SerializedName("suggestProduct")
    @Expose
    private List<SuggestedProduct> suggestedProducts = null;

    @SerializedName("taxamt")
    @Expose
    private float tax;

    /**
     * Read from the key "miamibeachtax" and kept apart from tax; nothing here adds the two
     * together.
     */
    @SerializedName("miamibeachtax")
    @Expose
    private float miamiBeachTax;

    public List<SuggestedProduct> getSuggestedProducts() {
        return suggestedProducts;
    }

    public Cart getCart() {
        return cart;
    }

    public float getTax() {
        return tax;
    }

    public float getMiamiBeachTax() {
        return miamiBeachTax;
    }
}

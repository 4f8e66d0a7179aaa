/*
 * Wraps the JSON "data" array as a list of Card on top of ApiResponse's fields; a missing "data"
 * key leaves the list null.
 */
package com.syneza.com.data.card;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardListResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private List<Card> cards = null;

    public List<Card> getCards() {
        return cards;
    }
}

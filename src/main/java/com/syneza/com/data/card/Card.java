/*
 * Holds one saved payment card as Gson reads it from JSON; each field marked with @Expose maps to
 * the JSON key named in its @SerializedName, and the getters only return the parsed values.
 */
package com.syneza.com.data.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Card implements Serializable {

    @SerializedName("_id")
    @Expose
    private String cardId;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("expMonth")
    @Expose
    private int expMonth;
    @SerializedName("expYear")
    @Expose
    private int expYear;
    @SerializedName("last4")
    @Expose
    private String last4;
    @SerializedName("name")
    @Expose
    private String cardholderName;

    private boolean isDefault = false;

    public String getCardId() {
        return cardId;
    }

    public String getBrand() {
        return brand;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public String getLast4() {
        return last4;
    }

    public String getCardholderName() {
        return cardholderName;
    }
}

/*
 * Holds one choice entry as Gson parses it, using keys prefixed with choiceItem. The price is read
 * as an int, so a fractional price in the JSON fails to parse.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Choice implements Serializable {
    @SerializedName("choiceItemName")
    @Expose
    private String name;
    @SerializedName("choiceItemId")
    @Expose
    private String id;
    @SerializedName("choiceItemPrice")
    @Expose
    private int price;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }
}

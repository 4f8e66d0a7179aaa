/*
 * Holds one option of a ChoiceGroup, parsed by Gson from name, price and _id. Its price is a
 * float, unlike Choice, which stores its price as an int.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("_id")
    @Expose
    private String id;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
}

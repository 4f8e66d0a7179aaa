/*
 * Names a menu section and lists its MenuItem entries, taken from the JSON key data; getItems
 * returns null when that key is absent.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VendorCategory implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("data")
    @Expose
    private List<MenuItem> items = null;

    public String getName() {
        return name;
    }

    public List<MenuItem> getItems() {
        return items;
    }

}

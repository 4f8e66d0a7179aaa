/*
 * Describes one add-on of a menu item, parsed by Gson, together with a local selected flag that is
 * set through the constructor or setSelected.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Addon implements Serializable {

    private boolean selected = false;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("_id")
    @Expose
    private String id;

    public Addon(String name, float price, String id, boolean selected) {
        this.name = name;
        this.price = price;
        this.id = id;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setSelected(Boolean selected)
    {
        this.selected = selected;
    }
}

/*
 * Holds one dish as parsed from JSON: its name, description and id, a base price, three per-size
 * prices, and the add-ons and choice groups offered with it. HomeResponse lists these as trending
 * items.
 */
package com.syneza.com.data.home;

import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.data.model.addon.ChoiceGroup;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Dish implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The keys "isSmall", "isMedium" and "isLarge" carry numbers read as the price of each size,
     * not flags; a size missing from the JSON reads as 0.
     */
    @SerializedName("isSmall")
    @Expose
    private float smallPrice;
    @SerializedName("isMedium")
    @Expose
    private float mediumPrice;
    @SerializedName("isLarge")
    @Expose
    private float largePrice;
    @SerializedName("price")
    @Expose
    private float price;
    @SerializedName("_id")
    @Expose
    private String dishId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Read from "addons", not the "addOns" key CartItem uses; unlike CartItem, which holds picked
     * Choice values, this type holds ChoiceGroup options, and both lists stay null when the JSON
     * omits them.
     */
    @SerializedName("addons")
    @Expose
    private List<Addon> addOns = null;
    @SerializedName("choices")
    @Expose
    private List<ChoiceGroup> choices = null;

    public String getName() {
        return name;
    }

    public float getSmallPrice() {
        return smallPrice;
    }

    public float getMediumPrice() {
        return mediumPrice;
    }

    public float getLargePrice() {
        return largePrice;
    }

    public float getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public List<Addon> getAddOns() {
        return addOns;
    }

    public String getDishId() {
        return dishId;
    }

    public List<ChoiceGroup> getChoices() {
        return choices;
    }
}

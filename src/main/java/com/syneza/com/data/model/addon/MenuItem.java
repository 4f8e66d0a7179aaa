/*
 * Models one menu item as Gson parses it: its prices, a veg flag, and nested lists of Addon and
 * ChoiceGroup. It also has client-side fields that no annotated key fills. VendorCategory holds
 * these items in its list, and setAddons replaces the add-on list after parsing.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MenuItem implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The key vegNonVeg is read as a boolean, so the JSON must send true or false here.
     */
    @SerializedName("vegNonVeg")
    @Expose
    private boolean vegetarian;
    /**
     * The keys isSmall, isMedium and isLarge are read as float prices, and an absent key leaves
     * that price at 0.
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
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("addons")
    @Expose
    private List<Addon> addons = null;
    @SerializedName("choices")
    @Expose
    private List<ChoiceGroup> choices = null;
    @SerializedName("geoAddress")
    @Expose
    private List<Double> geoAddress = null;
    private Boolean selected = false;
    private int quantity = 0;
    private int count = 0;
    private float ratio = 0.0F;

    public String getName() {
        return name;
    }

    public boolean isVegetarian() {
        return vegetarian;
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

    public String getId() {
        return id;
    }

    public List<Addon> getAddons() {
        return addons;
    }

    public void setAddons(List<Addon> addons) {
        this.addons = addons;
    }

    public List<ChoiceGroup> getChoices() {
        return choices;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

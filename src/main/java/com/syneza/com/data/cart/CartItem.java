/*
 * Describes one cart line as parsed from JSON: the item's name and id, its size, quantity and
 * price, and the add-ons and choices picked for it.
 */
package com.syneza.com.data.cart;

import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.data.model.addon.Choice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartItem implements Serializable {

    @SerializedName("itemName")
    @Expose
    private String itemName;
    /**
     * Taken as sent; no code here derives it from quantity or add-on prices.
     */
    @SerializedName("totalPrice")
    @Expose
    private float totalPrice;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    /**
     * Both this list and choices stay null when the JSON omits them, so callers must check for
     * null before iterating.
     */
    @SerializedName("addOns")
    @Expose
    private List<Addon> addOns = null;
    @SerializedName("choices")
    @Expose
    private List<Choice> choices = null;
    /**
     * Holds the line's own "_id", kept separate from the value of the "itemId" key read below, so
     * the two ids must not be swapped.
     */
    @SerializedName("_id")
    @Expose
    private String lineId;
    @SerializedName("itemId")
    @Expose
    private String itemId;

    public String getItemName() {
        return itemName;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getSize() {
        return size;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public List<Addon> getAddOns() {
        return addOns;
    }

    public String getLineId() {
        return lineId;
    }

    public String getItemId() {
        return itemId;
    }
}

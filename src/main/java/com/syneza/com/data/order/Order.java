/*
 * Models one order as Gson parses it. It holds cost figures, status codes, payment data, pickup
 * and delivery addresses, the ordered CartItem list, and nested Driver and DeliveryVendor objects.
 * OrderListResponse carries a list of these orders. Only userPickFood and ratingVendor can change
 * after parsing, through their setters. totalPay is stored as the server sends it, and no method
 * here recomputes it from itemsCost, tax, deliverCharge, driverTip or discount.
 */
package com.syneza.com.data.order;

import com.syneza.com.data.model2.Address2;
import com.syneza.com.data.card.Card;
import com.syneza.com.data.cart.CartItem;
import com.syneza.com.data.home.DeliveryVendor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable
{
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("orderType")
    @Expose
    private int orderType;
    /**
     * isUserPickFood is read as an int, not a boolean, so the JSON must send a number under this
     * key.
     */
    @SerializedName("isUserPickFood")
    @Expose
    private int userPickFood;
    @SerializedName("totalQty")
    @Expose
    private int totalQty;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("itemsCost")
    @Expose
    private float itemsCost;
    @SerializedName("tax")
    @Expose
    private float tax;
    @SerializedName("deliverCharge")
    @Expose
    private float deliverCharge;
    @SerializedName("driverTip")
    @Expose
    private float driverTip;
    @SerializedName("discount")
    @Expose
    private float discount;
    @SerializedName("totalPay")
    @Expose
    private float totalPay;
    /**
     * The key driverId holds a nested object that is read into Driver. A bare string under this
     * key makes Gson throw instead of filling the field.
     */
    @SerializedName("driverId")
    @Expose
    private Driver driver;
    /**
     * isExtraTax is read as a float amount, not as a boolean flag.
     */
    @SerializedName("isExtraTax")
    @Expose
    private float extraTax;
    @SerializedName("orderStatus")
    @Expose
    private int orderStatus;
    @SerializedName("isDriverAccept")
    @Expose
    private int driverAccept;
    @SerializedName("cancelReason")
    @Expose
    private String cancelReason;
    @SerializedName("paymentMethod")
    @Expose
    private int paymentMethod;
    /**
     * This list and the ones below stay null when their keys are absent, so check them before
     * iterating.
     */
    @SerializedName("cardData")
    @Expose
    private List<Card> cardData = null;
    @SerializedName("pickupAddress")
    @Expose
    private List<OrderAddress> pickupAddresses = null;
    @SerializedName("deliverAddress")
    @Expose
    private List<Address2> deliverAddresses = null;
    @SerializedName("items")
    @Expose
    private List<CartItem> items = null;
    @SerializedName("driverLocation")
    @Expose
    private List<Double> driverLocation = null;
    @SerializedName("isRatingVendor")
    @Expose
    private boolean ratingVendor;
    /**
     * Like driverId, the key vendorId holds a nested object, here read into DeliveryVendor.
     */
    @SerializedName("vendorId")
    @Expose
    private DeliveryVendor vendor;
    /**
     * Kept as the raw string from the JSON; this class does not parse it into a time value.
     */
    @SerializedName("deliverTime")
    @Expose
    private String deliverTime;

    public String getId()
    {
        return id;
    }

    public int getOrderType()
    {
        return orderType;
    }

    public int getUserPickFood()
    {
        return userPickFood;
    }

    public void setUserPickFood(int userPickFood)
    {
        this.userPickFood = userPickFood;
    }

    public int getTotalQty()
    {
        return totalQty;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public float getItemsCost()
    {
        return itemsCost;
    }

    public float getTax()
    {
        return tax;
    }

    public float getDeliverCharge()
    {
        return deliverCharge;
    }

    public float getDriverTip()
    {
        return driverTip;
    }

    public float getDiscount()
    {
        return discount;
    }

    public float getTotalPay()
    {
        return totalPay;
    }

    public Driver getDriver()
    {
        return driver;
    }

    public float getExtraTax()
    {
        return extraTax;
    }

    public int getOrderStatus()
    {
        return orderStatus;
    }

    public int getDriverAccept()
    {
        return driverAccept;
    }

    public String getCancelReason()
    {
        return cancelReason;
    }

    public int getPaymentMethod()
    {
        return paymentMethod;
    }

    public List<Card> getCardData()
    {
        return cardData;
    }

    public List<OrderAddress> getPickupAddresses()
    {
        return pickupAddresses;
    }

    public List<Address2> getDeliverAddresses()
    {
        return deliverAddresses;
    }

    public boolean isRatingVendor()
    {
        return ratingVendor;
    }

    /**
     * Changes only the local field after parsing; this class sends the new value nowhere.
     */
    public void setRatingVendor(boolean ratingVendor)
    {
        this.ratingVendor = ratingVendor;
    }

    public DeliveryVendor getVendor()
    {
        return vendor;
    }

    public List<CartItem> getItems()
    {
        return items;
    }

    public String getDeliverTime()
    {
        return deliverTime;
    }
}

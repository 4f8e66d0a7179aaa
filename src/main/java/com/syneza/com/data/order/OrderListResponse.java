/*
 * Adds to ApiResponse the order list carried under the JSON key data; getOrders returns null when
 * that key is absent.
 */
package com.syneza.com.data.order;

import com.syneza.com.data.api.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse extends ApiResponse
{
    @SerializedName("data")
    @Expose
    private List<Order> orders = null;

    public List<Order> getOrders()
    {
        return orders;
    }
}

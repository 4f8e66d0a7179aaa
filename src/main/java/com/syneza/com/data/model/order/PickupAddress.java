package com.syneza.com.data.model.order;

import com.syneza.com.data.order.OrderAddress;

public class PickupAddress extends OrderAddress {
}

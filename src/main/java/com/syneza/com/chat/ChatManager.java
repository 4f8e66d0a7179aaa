/*
 * Opens the support chat for an order. The channel URL comes from the order and user ids. The
 * channel is created, with an opening help message, only when getChannel finds none. The callback
 * receives the channel in either case, on the calling thread.
 */
package com.syneza.com.chat;

import com.sendbird.android.GroupChannel;

public class ChatManager {

    public interface OrderCallback {
        void onOrderLoaded(GroupChannel channel);
    }

    public static void sendOrderIssue(String orderId, String userId, String orderNumber, OrderCallback callback) {
        // For example, order "42" and user "7" give "order_42_7", one channel per user per order.
        String channelUrl = "order_" + orderId + "_" + userId;
        GroupChannel channel = GroupChannel.getChannel(channelUrl);
        if (channel == null) {
            channel = GroupChannel.createChannel(channelUrl, "Order #" + orderNumber);
            channel.sendUserMessage("I need help with my order #" + orderNumber);
        }
        callback.onOrderLoaded(channel);
    }
}

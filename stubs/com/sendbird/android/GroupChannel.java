// Stands in for the SendBird Android SDK's GroupChannel (the SDK is not served): channels and
// their messages are kept in memory, in a static map by channel url. Only what
// chat.ChatManager and chat.ChatDetailActivity call is here.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChannel {

    private static final Map<String, GroupChannel> channels = new HashMap<>();

    private final String url;
    private final String name;
    private final List<BaseMessage> messages = new ArrayList<>();

    private GroupChannel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public static synchronized GroupChannel getChannel(String url) {
        // Unknown urls give null at once; the SDK answers through a handler.
        return channels.get(url);
    }

    public static synchronized GroupChannel createChannel(String url, String name) {
        GroupChannel channel = new GroupChannel(url, name);
        channels.put(url, channel);
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public synchronized List<BaseMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized UserMessage sendUserMessage(String message) {
        UserMessage userMessage = new UserMessage(message, System.currentTimeMillis());
        messages.add(userMessage);
        return userMessage;
    }

    public synchronized FileMessage sendFileMessage(String url, String type) {
        FileMessage fileMessage = new FileMessage(url, type, System.currentTimeMillis());
        messages.add(fileMessage);
        return fileMessage;
    }
}

// Stands in for the SendBird Android SDK's UserMessage (the SDK is not served): a text message.
package com.sendbird.android;

public class UserMessage extends BaseMessage {

    private final String message;

    UserMessage(String message, long createdAt) {
        super(createdAt);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stands in for the SendBird Android SDK's BaseMessage (the SDK is not served): a message of an
// in-memory GroupChannel, with the time it was sent.
package com.sendbird.android;

public abstract class BaseMessage {

    private final long createdAt;

    BaseMessage(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}

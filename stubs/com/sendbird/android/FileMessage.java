// Stands in for the SendBird Android SDK's FileMessage (the SDK is not served): a file (an image)
// sent to a channel, by its url and type.
package com.sendbird.android;

public class FileMessage extends BaseMessage {

    private final String url;
    private final String type;

    FileMessage(String url, String type, long createdAt) {
        super(createdAt);
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}

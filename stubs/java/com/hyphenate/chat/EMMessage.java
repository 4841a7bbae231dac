// Stand-in for the Hyphenate chat SDK (com.hyphenate): the served AAR holds native libraries for Android devices only, and the chat service cannot be had here.
package com.hyphenate.chat;

/** A text message kept on the device. */
public class EMMessage {
    private final long msgTime = System.currentTimeMillis();
    private String from;
    private final String to;
    private final EMTextMessageBody body;

    private EMMessage(String to, String text) {
        this.to = to;
        this.body = new EMTextMessageBody(text);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, content);
    }

    void setFrom(String from) {
        this.from = from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}

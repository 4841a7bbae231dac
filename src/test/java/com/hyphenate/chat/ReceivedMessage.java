package com.hyphenate.chat;

/** A text message as the chat service hands it to the receiver: sent by another user (setFrom is the stand-in's own). */
public class ReceivedMessage {
    public static EMMessage from(String from, String to, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(from);
        return message;
    }
}

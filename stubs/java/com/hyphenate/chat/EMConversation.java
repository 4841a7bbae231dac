// Stand-in for the Hyphenate chat SDK (com.hyphenate): the served AAR holds native libraries for Android devices only, and the chat service cannot be had here.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages exchanged with one user, in memory. */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}

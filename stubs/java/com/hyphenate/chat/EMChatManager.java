// Stand-in for the Hyphenate chat SDK (com.hyphenate): the served AAR holds native libraries for Android devices only, and the chat service cannot be had here.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Conversations and messages, kept in memory on the device; sent messages are stored, none arrive. */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c == null) {
            c = new EMConversation();
            conversations.put(username, c);
        }
        return c;
    }

    public void sendMessage(EMMessage message) {
        message.setFrom(EMClient.getInstance().getCurrentUser());
        getConversation(message.getTo()).add(message);
    }

    synchronized void clear() {
        conversations.clear();
    }
}

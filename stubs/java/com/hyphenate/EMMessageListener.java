// Stand-in for the Hyphenate chat SDK (com.hyphenate): the served AAR holds native libraries for Android devices only, and the chat service cannot be had here.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Told of messages that arrive. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}

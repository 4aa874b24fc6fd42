// Stand-in for the IM SDK com.hyphenate (hyphenate-chat), whose native libraries and chat server can't be had here.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Keeps the messages sent, for reading. */
public class EMChatManager {

    private List<EMMessage> sentMessages = new ArrayList<>();
    private boolean conversationsLoaded;

    public void loadAllConversations() {
        conversationsLoaded = true;
    }

    public boolean isConversationsLoaded() {
        return conversationsLoaded;
    }

    public void sendMessage(EMMessage message) {
        sentMessages.add(message);
    }

    public List<EMMessage> getSentMessages() {
        return sentMessages;
    }
}

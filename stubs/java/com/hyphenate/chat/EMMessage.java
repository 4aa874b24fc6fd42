// Stand-in for the IM SDK com.hyphenate (hyphenate-chat), whose native libraries and chat server can't be had here.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/** A text message to one user, with string attributes. */
public class EMMessage {

    private String content;
    private String to;
    private Map<String, String> attributes = new HashMap<>();

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.content = content;
        message.to = to;
        return message;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) {
        return attributes.get(name);
    }

    public String getContent() {
        return content;
    }

    public String getTo() {
        return to;
    }
}

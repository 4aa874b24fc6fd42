// Stand-in for the IM SDK com.hyphenate (hyphenate-chat), whose native libraries and chat server can't be had here.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/** The IM client: one session at a time; a login while another user holds it keeps that user. */
public class EMClient {

    private static EMClient instance = new EMClient();
    private String currentUser;
    private boolean connected;
    private EMChatManager chatManager = new EMChatManager();
    private EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (currentUser == null) {
            currentUser = username;
        }
        connected = true;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        connected = false;
        callback.onSuccess();
    }

    /** The connection is lost; the session's user stays. */
    public void disconnect() {
        connected = false;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return connected;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}

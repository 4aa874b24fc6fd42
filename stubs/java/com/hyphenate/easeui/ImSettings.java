// Stand-in for com.hyphenate.easeui.ImSettings, the app's IM helper in the IM UI kit, which no registry serves.
package com.hyphenate.easeui;

/** The app's IM settings: the prefix of IM user names (prefix + uid) and the online marker of sent messages. */
public class ImSettings {

    private static ImSettings instance = new ImSettings();

    public static ImSettings getInstance() {
        return instance;
    }

    public String getUser() {
        return "sxy";
    }

    public String getOnline() {
        return "1";
    }
}

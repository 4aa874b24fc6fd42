// Stand-in for com.hyphenate.easeui.d, the app's IM helper in the IM UI kit, which no registry serves.
package com.hyphenate.easeui;

/** The app's IM settings: the prefix of IM user names (prefix + uid) and the online marker of sent messages. */
public class d {

    private static d instance = new d();

    public static d getInstance() {
        return instance;
    }

    public String getUser() {
        return "sxy";
    }

    public String getOnline() {
        return "1";
    }
}

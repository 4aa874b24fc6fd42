// Stand-in for the IM SDK com.hyphenate (hyphenate-chat), whose native libraries and chat server can't be had here.
package com.hyphenate.chat;

public class EMGroupManager {

    private boolean groupsLoaded;

    public void loadAllGroups() {
        groupsLoaded = true;
    }

    public boolean isGroupsLoaded() {
        return groupsLoaded;
    }
}

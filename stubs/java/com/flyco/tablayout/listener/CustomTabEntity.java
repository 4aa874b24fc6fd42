// Small stand-in for the outside library com.flyco.tablayout, written for this app.
package com.flyco.tablayout.listener;

/** One tab: its title and its icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

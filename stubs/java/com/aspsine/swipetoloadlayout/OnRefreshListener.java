// Small stand-in for the outside library com.aspsine.swipetoloadlayout, written for this app.
package com.aspsine.swipetoloadlayout;

/** Called when a refresh starts. */
public interface OnRefreshListener {
    void onRefresh();
}

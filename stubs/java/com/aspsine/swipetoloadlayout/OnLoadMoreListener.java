// Small stand-in for the outside library com.aspsine.swipetoloadlayout, written for this app.
package com.aspsine.swipetoloadlayout;

/** Called when loading more starts. */
public interface OnLoadMoreListener {
    void onLoadMore();
}

/*
 * Callbacks for a released pull: onPullDown for the top edge, onPullUp for the bottom edge.
 */
package com.quavalia.frog.system.widget.pullview;

public interface OnPullRefreshListener {

    void onPullDown();

    void onPullUp();

}

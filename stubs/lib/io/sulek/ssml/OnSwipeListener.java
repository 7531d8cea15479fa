// Stand-in for the SSML swipe menu (not served): told, after each swipe, whether the menu is open.
package io.sulek.ssml;

public interface OnSwipeListener {
    void onSwipe(boolean isExpanded);
}

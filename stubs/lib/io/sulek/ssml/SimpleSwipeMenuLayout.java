// Stand-in for the SSML swipe menu (not served): a row whose last child (the content) slides left
// over its first child (the menu) when swiped; released past half the menu's width it stays open.
package io.sulek.ssml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SimpleSwipeMenuLayout extends FrameLayout {

    static volatile boolean swiping;

    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SimpleSwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SimpleSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public OnSwipeListener getOnSwipeListener() {
        return onSwipeListener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    private View content() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = content().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    startDragging();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) startDragging();
                if (dragging) {
                    content.setTranslationX(Math.max(-menuWidth(), Math.min(0f, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    swiping = false;
                    boolean expanded = content.getTranslationX() < -menuWidth() / 2f;
                    content.animate().translationX(expanded ? -menuWidth() : 0f).start();
                    if (onSwipeListener != null) onSwipeListener.onSwipe(expanded);
                }
                return true;
            default:
                return true;
        }
    }

    // Shows the row open or closed at once, as a list does when it binds a row again.
    public void setExpanded(boolean expanded) {
        View content = content();
        if (content != null) content.setTranslationX(expanded ? -menuWidth() : 0f);
    }

    private void startDragging() {
        dragging = true;
        swiping = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }
}

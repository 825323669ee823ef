/*
 * Records where each gesture starts and keeps a per-gesture flag, both checked in
 * onInterceptTouchEvent before the parent's own logic runs.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves horizontal drags to its children. Once a gesture has moved
 * farther sideways than down (and past the touch slop), the layout stops intercepting it until the
 * next finger down, so a horizontal list inside the page scrolls without starting a refresh.
 */
public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Minimum movement in pixels before a drag counts as sideways, taken from the platform's
     * scaled touch slop.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean declined;

    public OnlyVerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Each new gesture starts undeclined, so an earlier sideways drag does not block
                // this one.
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // Example with a slop of 24: down at (100,100) and a move to (130,110) give dx 30
                // and dy 10, so the gesture is declined; a later move to (130,300) stays declined
                // through the flag.
                if (declined || (dx > touchSlop && dx > dy)) {
                    declined = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}

/*
 * Adds a drag-past-the-edge effect to the view's single child. onTouchEvent sends each event to
 * handleTouch before the normal scroll handling. Each move made while the content sits at either
 * scroll end lays the child out further left, after its first bounds are saved. Release puts those
 * bounds back with a short animation and clears them, so an empty rectangle means nothing is
 * saved.
 */
package com.zalnovex.gs.android.view.holizentalbackview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class MHorizontalScrollView extends HorizontalScrollView {

    private View childView;
    private Rect originalBounds = new Rect();

    public MHorizontalScrollView(Context context) {
        super(context);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only a first child present at inflation is tracked. Without one, childView stays null
        // and onTouchEvent skips the edge handling.
        if (getChildCount() > 0)
            childView = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (childView != null) handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    // Shifts the child while dragging at a scroll edge and restores it on release
    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isAtScrollEdge()) {
                    // Bounds are saved only on the first edge move of a drag, so later moves keep
                    // the true resting position rather than a shifted one.
                    if (originalBounds.isEmpty())
                        originalBounds.set(
                                childView.getLeft(),
                                childView.getTop(),
                                childView.getRight(),
                                childView.getBottom()
                        );
                    // Each move event adds 10 px: three edge moves take a child from left 0 to
                    // left -30.
                    childView.layout(childView.getLeft() - 10, childView.getTop(),
                            childView.getRight() - 10, childView.getBottom());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (hasSavedBounds()) {
                    resetChildPosition();
                }
                break;
        }
    }

    private void resetChildPosition() {
        TranslateAnimation trans = new TranslateAnimation(childView.getLeft(),
                originalBounds.left, 0, 0);
        trans.setDuration(50);
        childView.startAnimation(trans);
        childView.layout(originalBounds.left, originalBounds.top,
                originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    private boolean hasSavedBounds() {
        return !originalBounds.isEmpty();
    }

    // True when the content is scrollable and scrolled fully to the start or the end
    private boolean isAtScrollEdge() {
        // Example: a 1200 px child in a 1000 px view gives 200, so the edges are scrollX 0 and
        // 200. Content that fits gives zero or less and returns false.
        int scrollExtent = childView.getMeasuredWidth() - getWidth();
        if (scrollExtent > 0) {
            int scrollX = getScrollX();
            return scrollX == 0 || scrollX == scrollExtent;
        }
        return false;
    }
}

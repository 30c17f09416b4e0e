/*
 * Turns touch input and programmatic scrolls into pixel deltas for ScrollListener. onTouchEvent
 * forwards drags directly. Flings and scroll() start the Scroller and post MESSAGE_SCROLL to
 * animationHandler, resetting lastScrollY to 0 for each new run. A release that is not a fling
 * calls justify. onScrollStart and onScrollEnd bracket each run through scrollingPerformed.
 */
package com.zalnovex.gs.android.view.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 滚轮的滚动控制：手指拖动、甩动以及结束后的对齐，每一步的位移都交给ScrollListener
 */
public class WheelScroller extends GestureDetector.SimpleOnGestureListener {
	/** ScrollHandler的消息码：0 滚动中，1 对齐中 */
	static final int MESSAGE_SCROLL = 0;
	static final int MESSAGE_JUSTIFY = 1;
	private static final int SCROLLING_DURATION = 400;

	ScrollListener listener;
	Scroller scroller;
	int lastScrollY;
	Handler animationHandler = new ScrollHandler(this);
	private final GestureDetector gestureDetector;
	private float lastTouchedY;
	/**
	 * True between onScrollStart and onScrollEnd, so each is reported once per run.
	 */
	private boolean scrollingPerformed;

	public WheelScroller(Context context, ScrollListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, this);
		// Long press is turned off so a pause during a drag is not reported as one.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	/** 平滑滚动distance像素（time为0时用默认时长） */
	public void scroll(int distance, int time) {
		// Any running animation stops and lastScrollY resets, because the new Scroller run starts
		// from 0.
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
		setNextMessage(MESSAGE_SCROLL);
		startScrolling();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			// A new touch stops any fling or justify under way and drops pending animation
			// messages.
			scroller.forceFinished(true);
			clearMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			// Fractions are lost: moves of 0.6 then 0.6 report 1 px once, because lastTouchedY
			// advances to the exact y only after a reported move.
			int distanceY = (int) (event.getY() - lastTouchedY);
			if (distanceY != 0) {
				startScrolling();
				listener.onScroll(distanceY);
				lastTouchedY = event.getY();
			}
			break;
		}
		// onFling returns true, so a fling release skips justify and the fling animation runs
		// instead; any other release justifies at once.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		lastScrollY = 0;
		// Velocity is negated for the Scroller, and the y bounds span the whole int range, so the
		// fling is not clipped here.
		scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		setNextMessage(MESSAGE_SCROLL);
		return true;
	}

	/**
	 * Clearing first keeps at most one animation message pending.
	 */
	private void setNextMessage(int what) {
		clearMessages();
		animationHandler.sendEmptyMessage(what);
	}

	private void clearMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	/** 滚动停下后把剩余的偏移滚回，使当前项居中 */
	void justify() {
		// The listener is told first, and MESSAGE_JUSTIFY is posted after it.
		listener.onJustify();
		setNextMessage(MESSAGE_JUSTIFY);
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			listener.onScrollStart();
		}
	}

	/**
	 * Does nothing when no run is active, so repeated calls report only one end.
	 */
	void finishScrolling() {
		if (scrollingPerformed) {
			listener.onScrollEnd();
			scrollingPerformed = false;
		}
	}
}

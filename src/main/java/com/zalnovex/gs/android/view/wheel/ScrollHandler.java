/*
 * Advances a wheel scroll animation one step per message, passing each pixel change to
 * WheelScroller's listener and re-posting until the inner scroller finishes.
 */
package com.zalnovex.gs.android.view.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * 滚轴处理类
 */

class ScrollHandler extends Handler {
	final WheelScroller scroller;

	ScrollHandler(WheelScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void handleMessage(Message msg) {
		scroller.scroller.computeScrollOffset();
		int currY = scroller.scroller.getCurrY();
		// Change since the last step: if the last value was 100 and the current one is 80, the
		// delta is 20.
		int delta = scroller.lastScrollY - currY;
		scroller.lastScrollY = currY;
		if (delta != 0) {
			scroller.listener.onScroll(delta);
		}
		if (Math.abs(currY - scroller.scroller.getFinalY()) < 1) {
			currY = scroller.scroller.getFinalY();
			scroller.scroller.forceFinished(true);
		}
		// The message code picks what follows the end of a scroll: MESSAGE_SCROLL justifies, and
		// any other code finishes.
		if (!scroller.scroller.isFinished()) {
			scroller.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == WheelScroller.MESSAGE_SCROLL) {
			scroller.justify();
		} else {
			scroller.finishScrolling();
		}
	}
}

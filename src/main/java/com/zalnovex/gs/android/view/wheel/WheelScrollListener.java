/*
 * Applies scroller callbacks to a WheelView: it tracks whether a scroll is in progress, shifts the
 * wheel on each step, caps the offset at one view height and resets the offset to zero when
 * scrolling ends.
 */
package com.zalnovex.gs.android.view.wheel;

/**
 * 
 * <p>
 * 滑轮监听器
 * <p>
 *
 */
class WheelScrollListener implements ScrollListener {
	final WheelView wheelView;

	WheelScrollListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void onScrollStart() {
		wheelView.isScrollingPerformed = true;
		wheelView.notifyScrollingStarted();
	}

	@Override
	public void onScroll(int distance) {
		wheelView.doScroll(distance);
		int height = wheelView.getHeight();
		// Clamp to plus or minus the view height and stop the scroll: with a height of 300, an
		// offset of 320 becomes 300.
		if (wheelView.scrollingOffset > height) {
			wheelView.scrollingOffset = height;
			wheelView.scroller.stopScrolling();
		} else if (wheelView.scrollingOffset < -height) {
			wheelView.scrollingOffset = -height;
			wheelView.scroller.stopScrolling();
		}
	}

	@Override
	public void onScrollEnd() {
		if (wheelView.isScrollingPerformed) {
			wheelView.notifyScrollingFinished();
			wheelView.isScrollingPerformed = false;
		}
		wheelView.scrollingOffset = 0;
		wheelView.invalidate();
	}

	@Override
	public void onJustify() {
		// An offset of one pixel or less is left as it is and not scrolled back.
		if (Math.abs(wheelView.scrollingOffset) > 1) {
			wheelView.scroller.scroll(wheelView.scrollingOffset, 0);
		}
	}
}
